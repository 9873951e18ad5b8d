// A fragment's component manager, as hilt.ComponentManager: a fragment component from the app's component.
package components

import android.content.Context
import androidx.fragment.app.Fragment
import hilt.ComponentManager

class FragmentComponentHolder(fragment: Fragment) {
    private val manager = ComponentManager(fragment)

    fun generatedComponent(): Any = manager.generatedComponent()

    companion object {
        @JvmStatic
        fun findActivity(context: Context?) = ComponentManager.findActivity(context)
    }
}
