/*
 * Updates the owner's progress from the participant once per second, starting after a one-second
 * wait, until the coroutine is cancelled.
 */
package app.participants.jobs

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.Participant
import progress.ParticipantProgressOwner

class ParticipantPollJob(
    private val owner: ParticipantProgressOwner,
    private val participant: Participant,
) {
    suspend operator fun invoke() {
        delay(1.seconds)
        while (true) {
            owner.progress = participant.progressInfo()
            delay(1.seconds)
        }
    }
}
