package feedback

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the count of unread notifications that the app shows as feedback. */
object FeedbackHelper {
    private val unreadCount = MutableStateFlow(0)
    val unread: StateFlow<Int> = unreadCount

    @JvmStatic
    fun notify(count: Int) {
        unreadCount.value = count
    }
}
