// Stand-in for a shortened fragment-ktx name: Fragment.setFragmentResultListener.
package fragmentresult

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

object MainExecutors {
    @JvmStatic
    fun listenForFragmentResult(fragment: Fragment, requestKey: String, listener: FragmentResultListener) =
        fragment.parentFragmentManager.setFragmentResultListener(requestKey, fragment, listener)

    @JvmStatic
    fun setResultListener(fragment: Fragment, requestKey: String, listener: FragmentResultListener) =
        listenForFragmentResult(fragment, requestKey, listener)
}
