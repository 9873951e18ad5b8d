/*
 * Runs fetchParticipantDetails once on the background dispatcher and emits its result, of any
 * type, into a LiveData scope.
 */
package participantdetail

import androidx.lifecycle.LiveDataScope
import concurrency.AppDispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Fetch participant and send through channel
 */
class ParticipantLiveDataUpdater(private val viewModel: ParticipantDetailViewModel) :
    suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(channel: LiveDataScope<Any?>) {
        val result = withContext(AppDispatchers.background) {
            fetchParticipantDetails(viewModel)
        }
        // The emit runs after withContext returns, back in the caller's context.
        channel.emit(result)
    }
}
