/*
 * Records the current time as the signed-in participant's passing time on the server, then
 * refreshes live tracking and the passing data. A missing profile or participant ends the call
 * quietly with nothing sent. An upload error goes to the caller's handler and ends the sequence.
 */
package app.tracking

import java.time.ZonedDateTime
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status
import app.repository.GpsLiveTrackingRepository
import app.repository.ParticipantSyncRepository
import app.repository.PassingRepository
import app.repository.ProfileRepository

class PassingSync(
    val passingRepository: PassingRepository,
    val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    val participantsRepository: ParticipantSyncRepository,
    val profileRepository: ProfileRepository,
) {

    /**
     * Errors reach the caller only through handler; the function itself returns nothing in every
     * case.
     */
    suspend fun syncPassingTime(handler: (NetworkError) -> Unit) {
        // Retrieve the current participant
        val profile = profileRepository.fetchProfile() ?: return
        val participant = profile.participant ?: return
        val participantId = participant.id

        // Determine current time
        val now = ZonedDateTime.now()

        // Upload time to server
        val uploadResult = participantsRepository.updateParticipant(
            participantId = participantId,
            updatedParticipant = mapOf("passing_time" to now)
        )

        when (uploadResult.status) {
            Status.SUCCESS -> {
                // Passing time is uploaded
                gpsLiveTrackingRepository.refresh()
            }
            // Returning here skips the refresh job below, so passings are not refetched after a
            // failed upload.
            Status.ERROR -> {
                // Forward any errors
                uploadResult.error?.let { handler(it) }
                return
            }
        }
        kotlinx.coroutines.coroutineScope {
            PassingTimeUpload.RefreshPassingsJob(passingRepository, participantsRepository, participantId).run()
        }
    }
}
