// A fragment's component manager (over hilt.ComponentManager) and the context handed to a Hilt fragment.
package hiltcontext

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

/**
 * Every call goes to hilt.ComponentManager, so each generatedComponent() call builds a new
 * component rather than returning a cached one.
 */
class FragmentComponentManager(fragment: Fragment) {
    private val manager = hilt.ComponentManager(fragment)
    fun generatedComponent(): Any = manager.generatedComponent()

    companion object {
        @JvmStatic
        fun findActivity(context: Context?) = hilt.ComponentManager.findActivity(context)
    }
}

/**
 * Same shape as hilt.ComponentContextWrapper but a separate type, so an is-check against one does
 * not match the other.
 */
class FragmentContextWrapper(base: Context?, val fragment: Fragment) : ContextWrapper(base) {
    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment)
}
