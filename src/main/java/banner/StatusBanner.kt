/*
 * Shows a status strip inside a parent view. The factory inflates the banner layout without
 * attaching it, sets its colour, icon, title and message, and wraps it with its parent. show
 * attaches it and dismiss detaches it.
 */
package banner

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.mylaps.eventapp.quadcitiesmarathon.R

/** A status strip laid over the top of a screen: icon, title, message and an optional action text. */
class StatusBanner(private val parent: ViewGroup, val view: View) {
    /**
     * An empty text hides the action view; any other text shows it.
     */
    fun setActionText(text: CharSequence) = view.findViewById<TextView>(R.id.bannerAction).let { it.text = text; it.isVisible = text.isNotEmpty() }

    /**
     * The parent check stops a second show from adding a view that already has a parent, which
     * addView rejects.
     */
    fun show() { if (view.parent == null) parent.addView(view) }

    fun dismiss() = parent.removeView(view)
}

object StatusBannerFactory {
    fun make(parent: ViewGroup, icon: Drawable, color: Int, title: String, message: String) =
        StatusBanner(parent, LayoutInflater.from(parent.context).inflate(R.layout.view_status_banner, parent, false).apply {
            setBackgroundColor(color)
            findViewById<ImageView>(R.id.bannerIcon).setImageDrawable(icon)
            findViewById<TextView>(R.id.bannerTitle).text = title
            findViewById<TextView>(R.id.bannerMessage).text = message
        })
}
