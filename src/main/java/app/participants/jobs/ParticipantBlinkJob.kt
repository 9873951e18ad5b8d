/*
 * Toggles a shared visibility flag once, after five seconds, for an unfinished participant; a
 * finished participant is made visible at once instead.
 */
package app.participants.jobs

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.Participant
import status.FinishedStatus

class ParticipantBlinkJob(
    private val participant: Participant,
    private val visibility: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if (participant.status is FinishedStatus) {
            // Finished: stay visible
            if (!visibility.value)
                // Written only when the flag is false, so an already visible state is left
                // untouched.
                visibility.value = true
        } else {
            delay(5000L)
            visibility.value = !visibility.value
        }
    }
}
