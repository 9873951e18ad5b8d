package app.tracking

import app.repository.ParticipantSyncRepository

/**
 * Refreshes the participant after live tracking was stopped
 */
class LiveTrackingStopJob(
    private val participantId: Long,
    private val participantsRepository: ParticipantSyncRepository,
) {
    /**
     * Uses force = false, while the start job forces its refresh.
     */
    suspend fun run() {
        // Request the participant to be refreshed
        participantsRepository.refreshParticipant(
            id = participantId,
            force = false,
        )
    }
}
