package app.api

import nu.veldezo.event_core.data.model.Race
import retrofit2.http.GET
import retrofit2.http.Path

interface LapApi {
    /** The timetables of an event's races. */
    @GET("events/{event_id}/timetable")
    suspend fun getTimetables(@Path("event_id") eventId: Long): List<nu.veldezo.event_core.data.model.TimetableCache>

    /** The races of an event. */
    @GET("events/{event_id}/races")
    suspend fun getRaces(@Path("event_id") eventId: Long): List<Race>

    /** The races of an event of one type ("route"), with or without their checkpoints (1/0). */
    @GET("events/{event_id}/races")
    suspend fun getRaces(@Path("event_id") eventId: Long, @retrofit2.http.Query("type") type: String,
        @retrofit2.http.Query("checkpoints") checkpoints: Int): List<Race>
}
