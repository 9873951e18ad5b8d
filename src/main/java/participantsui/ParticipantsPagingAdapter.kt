package participantsui

import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.participants.jobs.ComposeItemViewHolder
import app.participants.jobs.ParticipantBlinkJob
import app.participants.jobs.ParticipantItemContent
import app.participants.jobs.ParticipantPollJob
import com.mylaps.eventapp.quadcitiesmarathon.R
import functions.ValueHolder
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import tracking.ItemMarker
import tracking.ParticipantFormatter
import tracking.SelectedMarker

/**
 * The participant lists' rows (Compose rows in ComposeItemViewHolder). With [markFollowed] the followed participants'
 * names are in the accent colour; while a participant races its GPS status blinks and its progress is renewed every second.
 * Rows with actions have a follow (or unfollow) and a notifications button under the card.
 */
open class ParticipantsPagingAdapter(
    @Suppress("UNUSED_PARAMETER") fragment: Fragment,
    @Suppress("UNUSED_PARAMETER") loadMoreRow: Boolean,
    private val markFollowed: Boolean,
    private val onClick: (Any?) -> Any?,
    @JvmField val onFollowClick: ((Any?) -> Any?)?,
    @JvmField val onNotificationsClick: ((Any?) -> Any?)?,
    @Suppress("UNUSED_PARAMETER") flags: Int,
) : ListAdapter<Participant, ComposeItemViewHolder>(SAME_ID) {
    private var followed: Set<Long>? = null

    /** The followed participants changed: the rows mark the new ones (the same ones again rebind nothing). */
    fun setFollowed(participants: List<Participant>) {
        val ids = participants.map { it.id }.toSet()
        if (ids == followed) return
        followed = ids
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComposeItemViewHolder {
        val view = ComposeView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ComposeItemViewHolder(view, { onClick(it) })
    }

    override fun onBindViewHolder(holder: ComposeItemViewHolder, position: Int) {
        val participant = getItem(position)
        val isFollowed = followed?.contains(participant.id) ?: participant.isFollowed
        val marker = if (markFollowed && isFollowed) SelectedMarker else ItemMarker.NONE
        // A new composition shows the row's new content at once (new content for a live one waits for a recomposition).
        holder.composeView.disposeComposition()
        holder.composeView.setContent {
            Column {
                Row(participant, marker, holder)
                if (onFollowClick != null && onNotificationsClick != null) androidx.compose.foundation.layout.Row(Modifier.padding(start = 16.dp)) {
                    // The follow action decides by isFollowed, so it gets the row's current state.
                    TextButton({ onFollowClick(participant.copy(isFollowed = isFollowed)) }) {
                        Text(stringResource(if (isFollowed) R.string.general_unfollow else R.string.participant_follow))
                    }
                    TextButton({ onNotificationsClick(participant) }) { Text(stringResource(R.string.participant_notifications)) }
                }
            }
        }
    }

    @Composable
    private fun Row(participant: Participant, marker: ItemMarker, holder: ComposeItemViewHolder) {
        val formatter = remember(participant) { ParticipantFormatter(participant) }
        val visible = remember(participant.id) { mutableStateOf(true) }
        if (participant.state.raceState == RaceState.DURING) {
            LaunchedEffect(participant, visible.value) { ParticipantBlinkJob(participant, visible)() }
            LaunchedEffect(participant) { ParticipantPollJob(formatter, participant)() }
        }
        val raceStart = (participant.race?.start ?: participant.start).toInstant().toEpochMilli()
        ParticipantItemContent(participant, ValueHolder(formatter), LocalContext.current, marker, raceStart, visible, holder, 0)
            .invoke(currentComposer, 0)
    }

    private companion object SAME_ID : DiffUtil.ItemCallback<Participant>() {
        override fun areItemsTheSame(oldItem: Participant, newItem: Participant) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Participant, newItem: Participant) = oldItem == newItem
    }
}
