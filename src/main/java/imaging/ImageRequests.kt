// Stand-in for a shortened Coil helper: cancels the image request of a view.
package imaging

import android.widget.ImageView
import coil3.util.CoilUtils

object ImageRequests {
    @JvmStatic
    fun dispose(name: String, view: ImageView, target: ImageView) = CoilUtils.dispose(target)
}
