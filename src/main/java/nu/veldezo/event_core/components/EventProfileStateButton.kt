package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A button showing a participant's profile state; disabled while loading. */
class EventProfileStateButton(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    var profileState: Any? = null

    var loading: Boolean = false
        set(value) {
            field = value
            isEnabled = !value
        }
}
