// Stand-in for a shortened library name: androidx.viewbinding.ViewBindings.findChildViewById (id first).
package views

import android.view.View
import androidx.viewbinding.ViewBindings

object ChildViews {
    fun find(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
