package participantdetail

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import app.repository.ParticipantPassingsRequest
import results.ResultUtils

/**
 * Refetch participant data
 */
class ParticipantDetailFetch(
    private val viewModel: ParticipantDetailViewModel,
    private val participantId: Long
) : suspend (CoroutineScope) -> Unit {
    /**
     * Builds a passings request with null as its second argument and hands the result to
     * ResultUtils.handleResult. Nothing is returned to the caller.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ResultUtils.handleResult(
            ResultUtils.execute(
                ParticipantPassingsRequest(
                    participantId,
                    null,
                    viewModel.repository
                )
            )
        )
    }
}
