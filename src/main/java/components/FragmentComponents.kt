// A fragment's component manager: the fragment's component, built once from the app's component.
package components

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import app.di.SubcomponentImpl
import application.MyApplication

class FragmentComponents(private val fragment: Fragment) {
    /**
     * The component is built on first use and then reused, so every generatedComponent call
     * returns the same subcomponent. The first call needs an attached activity, because
     * requireActivity throws otherwise.
     */
    private val component by lazy {
        val parent = (fragment.requireActivity().application as MyApplication).component
        SubcomponentImpl(parent.appModule, parent)
    }

    fun generatedComponent(): Any = component

    companion object {
        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            var current = context
            while (current is ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            return null
        }
    }
}
