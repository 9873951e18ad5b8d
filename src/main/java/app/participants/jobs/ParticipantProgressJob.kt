/*
 * Pushes the participant's progress percentage into the holder's progress bar every second while
 * the enclosing scope stays active.
 */
package app.participants.jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant

class ParticipantProgressJob(
    private val holder: DonutProgressViewHolder,
    private val participant: Participant,
) {
    suspend operator fun CoroutineScope.invoke() {
        while (isActive) {
            // The first update happens immediately, with no initial wait.
            holder.binding.progress.progress = participant.progressInfo().percent
            delay(1000L)
        }
    }
}
