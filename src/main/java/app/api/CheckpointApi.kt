package app.api

import retrofit2.http.Url
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Shortcut
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CheckpointApi {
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
