/*
 * Sets a Compose boolean state for a participant whose race is in progress: a finished status
 * forces it to true, and any other status flips it after five seconds.
 */
package participantdetail

import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration.Companion.seconds
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import participantstatus.ParticipantStatus
import status.FinishedStatus
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Update blink state based on the race stage
 */
class RaceStateBlinker(
    private val participant: Participant,
    private val raceStage: ParticipantStatus,
    private val blinkState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only blink when racing
        if (participant.race?.raceState != RaceState.DURING) {
            // Any other race state, or a missing race, leaves the state untouched.
            return
        }
        if (raceStage is FinishedStatus) {
            // Stay visible
            if (blinkState.value == false) {
                blinkState.value = true
            }
        } else {
            // Toggle after 5 seconds
            delay(5.seconds.inWholeMilliseconds)
            // Each call toggles once, so repeated blinking needs repeated calls.
            blinkState.value = !blinkState.value
        }
    }
}
