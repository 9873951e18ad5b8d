/*
 * Lists an event's selfies, uploads one with the uploader's user id, and checks for a newer one.
 */
package app.api

import nu.veldezo.event_core.data.model.TeamSelfie
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TeamApi {
    @GET("events/{id}/selfies")
    suspend fun getSelfies(@Path("id") eventId: Long): List<TeamSelfie>

    /**
     * A MultipartBody passes through Retrofit unconverted as the request body, carrying its own
     * multipart content type with the boundary.
     */
    @POST("events/{id}/selfies")
    suspend fun postSelfie(@Path("id") eventId: Long, @Query("user_id") userId: String?, @Body body: MultipartBody): TeamSelfie

    /** The newest selfie uploaded after [timestamp] (epoch ms); 404 when there is none. */
    @GET("events/{id}/selfies/check")
    suspend fun checkSelfie(@Path("id") eventId: Long, @Query("timestamp") timestamp: Long): TeamSelfie
}
