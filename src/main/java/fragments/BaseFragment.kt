// A Fragment built with its layout, whose view lifecycle owner is a ViewLifecycleOwner.
package fragments

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

open class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    private var viewOwner: Pair<LifecycleOwner, ViewLifecycleOwner>? = null

    override fun getViewLifecycleOwner(): ViewLifecycleOwner {
        val owner = super.getViewLifecycleOwner()
        viewOwner?.takeIf { it.first === owner }?.let { return it.second }
        return (object : ViewLifecycleOwner, LifecycleOwner by owner {}).also { viewOwner = owner to it }
    }
}
