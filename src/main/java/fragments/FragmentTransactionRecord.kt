// A transaction on a FragmentManager with its animations as public fields (androidx's BackStackRecord keeps them hidden).
package fragments

import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentTransactionRecord(fragmentManager: FragmentManager) {
    @JvmField @AnimRes var enterAnim = 0
    @JvmField @AnimRes var exitAnim = 0
    @JvmField @AnimRes var popEnterAnim = 0
    @JvmField @AnimRes var popExitAnim = 0
    private val transaction = fragmentManager.beginTransaction()

    fun replace(containerId: Int, fragment: Fragment, tag: String?) {
        transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim).replace(containerId, fragment, tag)
    }

    fun commit(): Int = transaction.commit()
}
