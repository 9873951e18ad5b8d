package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import config.AppConfig

/** Pull-to-refresh in the current event's colour (the app's primary colour without an event). */
class EventSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {
    init {
        setColorSchemeColors(AppConfig.primaryColor())
    }
}
