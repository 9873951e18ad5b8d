package participants

import androidx.fragment.app.Fragment
import callbacks.ActionHandler
import participantsui.ParticipantsPagingAdapter

/** The participant rows of a whole (not paged) list; a row click goes to [onClick], absent row actions do nothing. */
class ParticipantsAdapter(
    fragment: Fragment,
    loadMoreRow: Boolean,
    markFollowed: Boolean,
    onClick: ActionHandler,
    onFollowClick: ActionHandler?,
    onNotificationsClick: ActionHandler?,
    flags: Int,
) : ParticipantsPagingAdapter(fragment, loadMoreRow, markFollowed, onClick, onFollowClick ?: NONE, onNotificationsClick ?: NONE, flags) {
    private companion object {
        val NONE = ActionHandler { null }
    }
}
