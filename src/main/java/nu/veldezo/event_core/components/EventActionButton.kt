package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/** The app's icon button of screen headers; the screen tints it. */
class EventActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs) {
    /** The touch ripple, in [color]. */
    fun setRippleColor(color: Int) {
        background = android.graphics.drawable.RippleDrawable(android.content.res.ColorStateList.valueOf(color), null, null)
    }
}
