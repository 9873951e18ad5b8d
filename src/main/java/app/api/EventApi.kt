/*
 * Retrofit suspend endpoints that read events. Some fetch one event, or a part of it, by id.
 * Others return PagedCollection pages, reached by page number, by a query map, or by a URL taken
 * from an earlier page.
 */
package app.api

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.shared.data.model.PagedCollection
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface EventApi {
    /**
     * This is the only endpoint here that takes the event id as a String; the others take a Long.
     */
    @GET("events/{id}")
    suspend fun getEventById(@Path("id") id: String): Event?

    @GET("events/current")
    suspend fun getCurrentEvent(@Query("user_id") userId: String?): Event?

    @GET("events/all")
    suspend fun getAllPages(): PagedCollection<Event>

    @GET
    suspend fun getPage(@Url url: String): PagedCollection<Event>

    /**
     * The page number goes out as page=N, so page 2 requests events?page=2.
     */
    @GET("events")
    suspend fun getEvents(@Query("page") page: Int): PagedCollection<Event>

    /**
     * Each map entry becomes its own query parameter, so an empty map requests plain events.
     */
    @GET("events")
    suspend fun searchEvents(@QueryMap query: Map<String, String>): PagedCollection<Event>

    @GET("events/overview")
    suspend fun getEventsOverview(): EventsOverview

    /**
     * The timeline, standings, timing, header and explore calls all address the event by its Long
     * id in the path.
     */
    @GET("events/{id}/timeline")
    suspend fun getTimeline(@Path("id") eventId: Long): Timeline

    @GET("events/{id}/standings")
    suspend fun getStandings(@Path("id") eventId: Long): List<Participant>

    /** The caller's favourite events, those whose name or city contains [query]. */
    @GET("profile/saved-events")
    suspend fun getSavedEvents(@Query("query") query: String?, @Query("page") page: Int): PagedCollection<Event>

    /** The event with its timing (start, state). */
    @GET("events/{id}/timing")
    suspend fun getTiming(@Path("id") eventId: Long): Event

    /** The event's explore header: a JSON object whose "type" (image or map) picks the component. */
    @GET("events/{id}/header")
    suspend fun getHeader(@Path("id") eventId: Long): Map<String, Any?>

    @GET("events/{id}/explore-events")
    suspend fun getExploreEvents(@Path("id") eventId: Long): List<nu.veldezo.event_core.data.model.AppEvent>
}
