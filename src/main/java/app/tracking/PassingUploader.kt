package app.tracking

import app.repository.CheckpointRepository
import jf.ResultUtils
import jf.runInBackground
import java.time.ZonedDateTime
import app.repository.GpsLiveTrackingRepository
import app.repository.PassingRepository
import app.repository.passingTimeRequest
import app.repository.ProfileRepository
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status

/*
 * PASSING UPLOADER - Uploads passing time to the server
 *
 * How it works:
 * 1. Gets the user's participant ID from their profile
 * 2. Calls the API to register the passing time
 * 3. Syncs any pending GPS location updates
 * 4. Fetches the latest passings
 *
 * Error handling:
 * - If profile or participant is missing, does nothing (no crash)
 * - If the API call fails, passes the error to onError
 */
@Suppress("CognitiveComplexMethod", "TooManyFunctions")
class PassingUploader(
    private val passingRepository: PassingRepository,
    private val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    private val participantsRepository: CheckpointRepository,
    private val profileRepository: ProfileRepository,
) {

    /**
     * Uploads the user's passing time to the server.
     */
    suspend fun uploadPassingTime(onError: (NetworkError) -> Unit) {
        // Step 1: Get the participant ID from the profile
        val profile = profileRepository.fetchProfile() ?: return
        // A profile without a participant ends here without calling onError, so the caller gets no
        // signal that nothing was sent.
        val participantId = profile.participant?.id ?: return

        // Step 2: Create the request with the current timestamp
        val time = ZonedDateTime.now()
        // The timestamp is taken once, before the request goes out, so it records when this method
        // ran rather than when the server received it.
        val request = passingTimeRequest(
            repository = participantsRepository,
            participantId = participantId,
            fields = mapOf("passing_time" to time),
        )

        // Step 3: Send to the server
        val result = ResultUtils.apiCall(request)
        when (result.status) {
            // Pending GPS locations are synced only after the passing time is accepted.
            Status.SUCCESS -> {
                // Step 4: Sync any pending GPS locations
                gpsLiveTrackingRepository.syncPendingLocations()
            }
            Status.ERROR -> {
                // Pass the error to the caller
                result.error?.let { onError(it) }
                // Returning here skips the passings refresh. If the result carries no error,
                // onError is not called either.
                return
            }
        }

        // Step 5: Get the latest passings
        runInBackground {
            // This is handed to runInBackground rather than awaited here, so it only starts after
            // a successful upload and GPS sync.
            passingRepository.fetchPassings()
        }
    }
}
