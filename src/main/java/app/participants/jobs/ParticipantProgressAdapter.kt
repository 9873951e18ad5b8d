/*
 * A ListAdapter diffs participant lists by id and equality. Each bound row runs its own progress
 * coroutine in the lifecycle owner's scope. Binding cancels the holder's previous job before
 * starting one for the new participant. Recycling cancels the job and clears the image. Taps reach
 * onEvent through ParticipantEventClickListener.
 */
package app.participants.jobs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.ParticipantProgressItemBinding

/** Participants as donut rings of their race progress, renewed every second; a tap opens the participant's event. */
class ParticipantProgressAdapter(private val lifecycleOwner: LifecycleOwner, private val onEvent: (Any) -> Unit) :
    ListAdapter<Participant, DonutProgressViewHolder>(SAME_ID), ParticipantAdapter {

    /**
     * Made public to satisfy ParticipantAdapter.
     */
    public override fun getItem(position: Int): Participant = super.getItem(position)

    override fun onEventClick(event: Any) = onEvent(event)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DonutProgressViewHolder(
        ParticipantProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        lifecycleOwner,
        ParticipantEventClickListener(this),
    )

    override fun onBindViewHolder(holder: DonutProgressViewHolder, position: Int) {
        // Cancels a job from an earlier bind of this holder; otherwise it would keep drawing the
        // old participant.
        holder.progressJob?.cancel()
        val job = ParticipantProgressJob(holder, getItem(position))
        // The lifecycle scope also cancels the job when the owner is destroyed.
        holder.progressJob = lifecycleOwner.lifecycleScope.launch { with(job) { invoke() } }
    }

    override fun onViewRecycled(holder: DonutProgressViewHolder) {
        // Stops updates for a row that is off screen.
        holder.progressJob?.cancel()
        holder.clearImage()
    }

    private companion object SAME_ID : DiffUtil.ItemCallback<Participant>() {
        /**
         * A matching id marks the same row, so DiffUtil can detect moves; areContentsTheSame then
         * uses data-class equality to decide whether to rebind.
         */
        override fun areItemsTheSame(oldItem: Participant, newItem: Participant) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Participant, newItem: Participant) = oldItem == newItem
    }
}
