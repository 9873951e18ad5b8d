/*
 * Groups the two refetches done after a passing time upload.
 */
package app.tracking

import jf.ResultUtils
import app.repository.ParticipantSyncRepository
import app.repository.PassingRepository

/**
 * Refresh all passings once the upload was successful
 */
class PassingTimeUpload {
    class RefreshPassingsJob(
        private val passingRepository: PassingRepository,
        private val participantsRepository: ParticipantSyncRepository,
        private val participantId: Long,
    ) {
        suspend fun run() {
            // The calls run one after the other, so the participant's result is fetched only after
            // the passings call returns.
            ResultUtils.unwrap(passingRepository.fetchPassings())
            ResultUtils.unwrap(participantsRepository.getPassingResult(participantId))
        }
    }
}
