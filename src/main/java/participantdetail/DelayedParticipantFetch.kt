/*
 * Waits half a second, then runs a participant update request for the stored id, with null as its
 * second argument, through ResultUtils.execute and passes the outcome to ResultUtils.handleResult;
 * the scope argument is not used.
 */
package participantdetail

import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration.Companion.milliseconds
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import repository.ParticipantUpdateRequest
import results.ResultUtils
import kotlinx.coroutines.delay

/**
 * Wait 500ms and then refetch participant data
 */
class DelayedParticipantFetch(
    private val viewModel: ParticipantDetailViewModel,
    private val participantId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500.milliseconds.inWholeMilliseconds)
        ResultUtils.handleResult(
            ResultUtils.execute(
                ParticipantUpdateRequest(
                    participantId,
                    null,
                    viewModel.repository
                )
            )
        )
    }
}
