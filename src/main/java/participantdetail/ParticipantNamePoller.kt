/*
 * Emits the current participant's full name, or null when none is loaded, into a LiveData scope
 * every second; the loop has no exit, so it runs until its coroutine is cancelled.
 */
package participantdetail

import androidx.lifecycle.LiveDataScope
import kotlin.time.Duration.Companion.seconds
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import kotlinx.coroutines.delay

/**
 * Send participant name through channel every second
 */
class ParticipantNamePoller(private val viewModel: ParticipantDetailViewModel) :
    suspend (LiveDataScope<String?>) -> Unit {

    override suspend fun invoke(channel: LiveDataScope<String?>) {
        while (true) {
            val participant = viewModel.participant.value
            channel.emit(participant?.fullName)
            delay(1.seconds.inWholeMilliseconds)
        }
    }
}
