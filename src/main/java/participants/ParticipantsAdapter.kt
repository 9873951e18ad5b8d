package participants

import androidx.fragment.app.Fragment
import participantsui.ParticipantsPagingAdapter

/** The participant rows of a whole (not paged) list; a row click goes to [onClick], rows without actions show no buttons. */
class ParticipantsAdapter(
    fragment: Fragment,
    loadMoreRow: Boolean,
    markFollowed: Boolean,
    onClick: (Any?) -> Any?,
    onFollowClick: ((Any?) -> Any?)?,
    onNotificationsClick: ((Any?) -> Any?)?,
    flags: Int,
) : ParticipantsPagingAdapter(fragment, loadMoreRow, markFollowed, onClick, onFollowClick, onNotificationsClick, flags)
