package app.tracking

import kotlinx.coroutines.launch
import app.repository.GpsLiveTrackingRepository
import app.repository.ParticipantSyncRepository

/**
 * Job to start live tracking
 */
class LiveTrackingStart(
    val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    val participantsRepository: ParticipantSyncRepository,
) {
    /**
     * start() completes before the participant refresh job is created.
     */
    suspend fun startLiveTracking(participantId: Long) {
        // Perform the update
        gpsLiveTrackingRepository.start()

        // Request the participant to be refreshed
        kotlinx.coroutines.coroutineScope {
            launch { LiveTrackingStartJob(participantId, participantsRepository).run() }
        }
    }
}
