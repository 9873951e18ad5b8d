package feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the count of unread notifications that the app shows as feedback. */
object FeedbackHelper {
    const val SUPPORT_EMAIL = "support@feedback.example"

    private val unreadCount = MutableStateFlow(0)
    val unread: StateFlow<Int> = unreadCount

    @JvmStatic
    fun notify(count: Int) {
        unreadCount.value = count
    }

    /** Opens a mail app with a feedback mail to the app's support address. */
    @JvmStatic
    fun show(context: Context) {
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$SUPPORT_EMAIL"))
        context.startActivity(Intent.createChooser(mail, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
