/*
 * Reads the user's settings and writes them through three POSTs to one path. The writes differ
 * only in body type: a map of onboarding parts, a whole EventSettings, or a free-form map. Every
 * call answers with a SettingsEntry.
 */
package app.api

import mi.SettingsEntry
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.OnboardingPart
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SessionApi {
    @GET("settings")
    suspend fun getSettings(@Query("user_id") userId: String?): SettingsEntry

    @POST("settings")
    suspend fun updateSettings(
        @Query("user_id") userId: String?,
        @Body settings: Map<String, @JvmSuppressWildcards OnboardingPart>,
    ): SettingsEntry

    @POST("settings")
    suspend fun saveSettings(@Query("user_id") userId: String?, @Body settings: EventSettings): SettingsEntry

    @POST("settings")
    suspend fun updateEventSettings(@Query("user_id") userId: String?, @Body settings: Map<String, @JvmSuppressWildcards Any>): SettingsEntry
}
