package app.tracking

import kotlinx.coroutines.launch
import app.repository.GpsLiveTrackingRepository
import app.repository.ParticipantSyncRepository

/**
 * Job to stop live tracking
 */
class LiveTrackingStop(
    val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    val participantsRepository: ParticipantSyncRepository,
) {
    /**
     * stop() completes before the participant refresh job is created.
     */
    suspend fun stopLiveTracking(participantId: Long) {
        // Perform the stop
        gpsLiveTrackingRepository.stop()

        // Request the participant to be refreshed
        kotlinx.coroutines.coroutineScope {
            // The refresh runs in a launched coroutine rather than a direct call.
            launch { LiveTrackingStopJob(participantId, participantsRepository).run() }
        }
    }
}
