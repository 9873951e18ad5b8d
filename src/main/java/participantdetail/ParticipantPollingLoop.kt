/*
 * Repeats fetchParticipantDetails on the background dispatcher and emits each result into a
 * LiveData scope until the coroutine is cancelled.
 */
package participantdetail

import androidx.lifecycle.LiveDataScope
import concurrency.AppDispatchers
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import kotlinx.coroutines.delay

/**
 * Send fresh data to channel every second
 */
class ParticipantPollingLoop(private val viewModel: ParticipantDetailViewModel) :
    suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(channel: LiveDataScope<Any?>) {
        while (true) {
            // The pause starts only after the fetch and the emit finish, so each round takes one
            // second plus the fetch time.
            val result = withContext(AppDispatchers.background) {
                fetchParticipantDetails(viewModel)
            }
            channel.emit(result)
            // Wait until next update
            delay(1.seconds.inWholeMilliseconds)
        }
    }
}
