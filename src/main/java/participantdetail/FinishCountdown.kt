/*
 * Emits the time left until the current participant's finish time into a LiveData scope once per
 * second, or null when there is no participant or no finish time.
 */
package participantdetail

import androidx.lifecycle.LiveDataScope
import java.time.Duration
import java.time.ZonedDateTime
import kotlin.time.Duration.Companion.seconds
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import kotlinx.coroutines.delay

/**
 * Update duration until finish every second
 */
class FinishCountdown(private val viewModel: ParticipantDetailViewModel) :
    suspend (LiveDataScope<Duration?>) -> Unit {

    override suspend fun invoke(channel: LiveDataScope<Duration?>) {
        while (true) {
            val participant = viewModel.participant.value
            val finishTime = participant?.finishTime

            val durationUntilFinish = when {
                participant == null -> null
                finishTime == null -> null
                else -> Duration.between(ZonedDateTime.now(), finishTime)
                    .takeIf { it.isNegative.not() } // Don't show negative duration
                    ?: Duration.ZERO
            }

            channel.emit(durationUntilFinish)

            // Once the finish time is reached the value is zero, so zero is emitted last and the
            // loop ends; while either value is null it keeps polling.
            if (durationUntilFinish == Duration.ZERO) {
                break
            }

            // Update once every second
            delay(1.seconds.inWholeMilliseconds)
        }
    }
}
