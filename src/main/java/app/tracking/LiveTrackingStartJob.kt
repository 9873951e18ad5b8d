package app.tracking

import app.repository.ParticipantSyncRepository

/**
 * Refreshes the participant after live tracking was started
 */
class LiveTrackingStartJob(
    private val participantId: Long,
    private val participantsRepository: ParticipantSyncRepository,
) {
    /**
     * Uses force = true, while the stop job does not force its refresh.
     */
    suspend fun run() {
        // Request the participant to be refreshed
        participantsRepository.refreshParticipant(
            id = participantId,
            force = true,
        )
    }
}
