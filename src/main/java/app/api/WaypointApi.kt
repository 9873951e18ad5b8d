/*
 * Fetches a single race's timetable, addressed by its race id.
 */
package app.api

import nu.veldezo.event_core.data.model.TimetableCache
import retrofit2.http.GET
import retrofit2.http.Path

interface WaypointApi {
    /** The timetable of one race. */
    @GET("races/{id}/timetable")
    suspend fun getTimetable(@Path("id") raceId: Long): TimetableCache
}
