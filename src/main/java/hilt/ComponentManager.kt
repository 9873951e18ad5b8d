// Hilt's fragment component manager: builds the fragment component from the app's component.
package hilt

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import app.di.SubcomponentImpl
import application.MyApplication

class ComponentManager(private val fragment: Fragment) {
    /**
     * Each call builds a new subcomponent from the application's component. requireActivity throws
     * for a detached fragment, and the cast fails unless the application is MyApplication.
     */
    fun generatedComponent(): Any {
        val parent = (fragment.requireActivity().application as MyApplication).component
        return SubcomponentImpl(parent.appModule, parent)
    }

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
