package app.api

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Shortcut
import retrofit2.http.GET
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
}
