/*
 * Retrofit suspend endpoints for the caller's profile: fetching it, uploading an avatar, changing
 * settings, linking a start number, and listing the profile's events and results. Where a user id
 * is taken it goes in the user_id query, which Retrofit leaves out when the id is null.
 */
package app.api

import nu.veldezo.event_core.data.model.Profile
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface AthleteApi {
    @GET("profile")
    suspend fun getProfile(@Query("user_id") userId: String?): Profile

    /**
     * The two POST overloads use the same path and differ only in whether user_id is sent.
     */
    @POST("profile")
    suspend fun getProfile(@Body query: Map<String, String>): Profile

    @POST("profile")
    suspend fun getProfile(@Body query: Map<String, String>, @Query("user_id") userId: String?): Profile

    /**
     * The part name embeds a filename, so the part header becomes name="image";
     * filename="image.jpg".
     */
    @Multipart
    @POST("profile/image")
    suspend fun uploadImage(@Part("image\"; filename=\"image.jpg\"") image: RequestBody): Profile

    @Multipart
    @POST("profile/image")
    suspend fun uploadImage(
        @Part("image\"; filename=\"image.jpg\"") image: RequestBody,
        @Query("user_id") userId: String?,
    ): Profile

    @POST("profile")
    suspend fun updateProfile(@Body settings: Map<String, @JvmSuppressWildcards Any>, @Query("user_id") userId: String?): Profile

    @POST("profile/start-number")
    suspend fun connectStartNumber(@Body body: Map<String, String>, @Query("user_id") userId: String?): Profile

    @GET("profile/events")
    suspend fun getProfileEvents(@Query("user_id") userId: String?): List<nu.veldezo.event_core.data.model.Event>

    @GET("profile/results")
    suspend fun getProfileResults(@Query("user_id") userId: String?): List<nu.veldezo.event_core.data.model.Participant>
}
