/*
 * Fetches the participant tied to a profile uid in one event.
 */
package app.api

import nu.veldezo.event_core.data.model.Participant
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ParticipantApi {
    @GET("participants/profile/{uid}")
    suspend fun getProfileParticipant(@Path("uid") uid: String, @Query("event_id") eventId: Long): Participant
}
