package app.api

import nu.veldezo.event_core.data.model.Race
import retrofit2.http.GET
import retrofit2.http.Path

interface LapApi {
    /** The races of an event. */
    @GET("events/{event_id}/races")
    suspend fun getRaces(@Path("event_id") eventId: Long): List<Race>
}
