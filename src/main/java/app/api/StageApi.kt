/*
 * Fetches the stage for a user; a null user id omits user_id.
 */
package app.api

import nu.veldezo.event_core.data.model.Stage
import retrofit2.http.GET
import retrofit2.http.Query

interface StageApi {
    @GET("stage")
    suspend fun getStage(@Query("user_id") userId: String?): Stage
}
