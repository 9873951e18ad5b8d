/*
 * A ListAdapter shows the race replay fragment's ReplayPosition rows and matches rows by
 * participant id. Each new holder gets two lambdas: one supplies its current row's distance and
 * time, and a tap selects that row's participant in the fragment's view model. Each bind colours
 * the row's image from the compare view model's colours, picks a passing type from the row's
 * progress, and swaps the holder's coroutine for a new ReplayPassingLoop in the view lifecycle
 * scope.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.replay.ReplayPassingLoop
import app.replay.ReplayPassingViewHolder
import com.mylaps.eventapp.quadcitiesmarathon.R
import databinding.ItemReplayPassingBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ReplayPassing
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment
import nu.veldezo.event_core.feature.plus.compare.replay.ReplayPosition
import racereplay.colours

/** The inline replay's rows: one passing row per participant, in its compare colour, rebound every second; a tap follows it. */
class ParticipantAdapter(private val fragment: RaceReplayFragment) : ListAdapter<ReplayPosition, ReplayPassingViewHolder>(SameParticipant) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplayPassingViewHolder {
        val binding = ItemReplayPassingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The supplier lambda reads holder.bindingAdapterPosition, so holder must be declared
        // before the lambda is built; it is assigned on the next line, and the lambda reads it
        // only when it runs later.
        lateinit var holder: ReplayPassingViewHolder
        holder = ReplayPassingViewHolder(binding, fragment.viewLifecycleOwner, {
            // bindingAdapterPosition is NO_POSITION (-1) while the holder is unbound, and
            // getOrNull then yields null, so the supplier falls back to distance 0.0 and a zero
            // Duration instead of throwing.
            currentList.getOrNull(holder.bindingAdapterPosition)?.let { it.distance to it.time } ?: (0.0 to java.time.Duration.ZERO)
        }) { position -> fragment.getViewModel().select(currentList[position].participant) }
        return holder
    }

    override fun onBindViewHolder(holder: ReplayPassingViewHolder, position: Int) {
        val row = getItem(position)
        holder.itemView.findViewById<ImageView>(R.id.image).apply {
            // Colours are keyed by participant id, and a missing id falls back to 0xFF9E9E9E;
            // toInt() keeps that Long literal's 32 bits as an ARGB Int, since the value is above
            // Int.MAX_VALUE.
            setBackgroundColor(colours(fragment.compareSharedViewModel)[row.participant.id] ?: 0xFF9E9E9E.toInt())
            contentDescription = row.participant.fullName
        }
        // The threshold is inclusive: progress 100 or more binds a FINISH passing, and 99 binds a
        // SPLIT.
        val passing = ReplayPassing(if (row.progress >= 100) TimingLoopType.FINISH else TimingLoopType.SPLIT)
        // Holders are recycled, so the loop started for the previous row is cancelled before this
        // row's loop starts; otherwise two loops would drive one holder.
        holder.job?.cancel()
        // Because the job runs in the view lifecycle scope, it also ends when the fragment's view
        // is destroyed.
        holder.job = fragment.viewLifecycleOwner.lifecycleScope.launch { with(ReplayPassingLoop(holder, passing, row.raceDistance)) { start() } }
    }

    private object SameParticipant : DiffUtil.ItemCallback<ReplayPosition>() {
        /**
         * Matching by id lets a participant whose row changes position be moved rather than
         * removed and re-added.
         */
        override fun areItemsTheSame(oldItem: ReplayPosition, newItem: ReplayPosition) = oldItem.participant.id == newItem.participant.id

        /**
         * Any difference that equals() sees rebinds the row, which restarts its loop.
         */
        override fun areContentsTheSame(oldItem: ReplayPosition, newItem: ReplayPosition) = oldItem == newItem
    }
}
