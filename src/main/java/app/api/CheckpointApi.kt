package app.api

import retrofit2.http.Url
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Shortcut
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CheckpointApi {
    /** The checkpoints of an event the caller follows. */
    @GET("events/{id}/following")
    suspend fun getEventFollowing(@Path("id") eventId: Long): nu.veldezo.event_core.data.model.EventFollowing

    @GET("shortcuts")
    suspend fun getShortcuts(@Query("user_id") userId: String?): List<Shortcut>

    @GET("shortcuts/{id}")
    suspend fun getShortcut(@Path("id") id: Long, @Query("user_id") userId: String?): Shortcut

    @GET("participants/{id}")
    suspend fun getParticipant(
        @Path("id") participantId: Long,
        @Query("user_id") userId: String?,
        @QueryMap query: Map<String, String>,
    ): Participant

    @POST("participants/{id}/follow")
    suspend fun followParticipant(
        @Path("id") participantId: Long,
        @Query("user_id") userId: String?,
        @Query("pin_code") pinCode: String?,
    ): Participant

    @GET("following")
    suspend fun getFollowing(@Query("user_id") userId: String?): List<Participant>

    @DELETE("participants/{id}/follow")
    suspend fun unfollowParticipant(@Path("id") participantId: Long, @Query("user_id") userId: String?): Participant

    @GET("participants/{id}/passings")
    suspend fun getParticipantPassingList(@Path("id") participantId: Long): List<LivePassing>

    /** Sets the sent fields of the participant (passing_time, gps_enabled); the answer is the participant. */
    @POST("participants/{id}")
    suspend fun updateParticipant(@Path("id") participantId: Long, @Query("user_id") userId: String?,
        @Body fields: Map<String, @JvmSuppressWildcards Any>): Participant

    /** The participant with its latest passing as last_passing. */
    @GET("participants/{id}/result")
    suspend fun getParticipantResult(@Path("id") participantId: Long, @Query("user_id") userId: String?): Participant

    @POST("participants/{id}/locations")
    suspend fun postLocations(@Path("id") participantId: Long, @Body body: Map<String, @JvmSuppressWildcards Any>): Map<String, Any>

    /** The passings of an event's participants up to now, oldest first. */
    @GET("events/{id}/passings")
    suspend fun getEventPassings(@Path("id") eventId: Long): List<LivePassing>

    /** Participants of event [eventId], paged; [search] matches name or start number, [raceId] keeps one race. */
    @GET("participants")
    suspend fun getParticipants(
        @Query("event_id") eventId: Long?,
        @Query("search") search: String?,
        @Query("race_id") raceId: Long?,
        @Query("user_id") userId: String?,
    ): PagedCollection<Participant>

    /** A further page of participants, by the URL the previous page gave. */
    @GET
    suspend fun getParticipantsPage(@Url url: String): PagedCollection<Participant>
}
