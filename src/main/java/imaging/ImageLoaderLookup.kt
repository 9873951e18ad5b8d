// One Coil ImageLoader per process (coil-core has no singleton loader).
package imaging

import android.widget.ImageView
import coil3.ImageLoader

object ImageLoaderLookup {
    @Volatile
    private var loader: ImageLoader? = null

    /** The process's image loader, built on first use from [view]'s application context. */
    @JvmStatic
    fun imageLoaderFor(name: String, view: ImageView): ImageLoader =
        loader ?: synchronized(this) { loader ?: ImageLoader.Builder(view.context.applicationContext).build().also { loader = it } }
}
