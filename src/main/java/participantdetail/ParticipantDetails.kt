package participantdetail

import java.time.ZonedDateTime
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import participantstatus.LiveProgress
import repository.ParticipantUpdateRequest
import results.ResultUtils

/** Fetches the participant (caching it; the cached row if offline) and its passings: its live progress now, null while unknown. */
suspend fun fetchParticipantDetails(viewModel: ParticipantDetailViewModel): LiveProgress? {
    val repository = viewModel.repository
    val id = viewModel.participantId
    val participant = ResultUtils.handleResult(ResultUtils.execute(ParticipantUpdateRequest(id, null, repository)))
        ?: repository.participantStore.getParticipant(id)
        ?: return null
    val passings = ResultUtils.handleResult(repository.fetchPassings(id)).orEmpty()
    return LiveProgress.of(participant, passings, ZonedDateTime.now())
}
