package app.repository

import app.api.EventApi
import app.dao.LapDao
import app.dao.SessionDao
import app.dao.TeamDao
import app.json.JsonMoshi
import com.squareup.moshi.Types
import common.AppGlobals
import filters.EventsFilter
import kotlinx.coroutines.flow.MutableStateFlow
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.network.Resource
import util.dataOrNull
import util.runSafely
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import config.AppConfig

class TimingRepository(
    val eventApi: EventApi,
    val lapDao: LapDao,
    val sessionDao: SessionDao,
    val teamDao: TeamDao,
    val moshi: JsonMoshi,
) {
    /** Caches the events themselves. */
    suspend fun saveItems(events: List<Event>) = lapDao.saveEvents(events)

    /** Keeps the loaded list, in its order, as the last result list. */
    fun saveResultList(events: List<Event>) {
        val type = Types.newParameterizedType(List::class.java, Event::class.java)
        val json = moshi.adapter<List<Event>>(type).toJson(events)
        AppGlobals.defaultPreferences.edit().putString(RESULT_LIST, json).apply()
    }

    /** The last events overview fetched from the server. */
    val eventsOverview = MutableStateFlow<EventsOverview?>(null)

    /** First page of the events matching [filter]; its events are cached. */
    suspend fun loadEvents(filter: EventsFilter): Resource<PagedCollection<Event>> = runSafely {
        eventApi.searchEvents(filter.toQuery()).also { saveItems(it.items) }
    }

    /** The events page at [url] (a page's next link); its events are cached. */
    suspend fun loadPage(url: String): Resource<PagedCollection<Event>> = runSafely { loadPageByKeyContinuation(this, url) }

    /** Room access to the favourite events cache. */
    @JvmField
    val eventsDao = ki.EventsDao((AppGlobals.appContext as application.MyApplication).component.appModule.databaseProvider.get() as androidx.room.RoomDatabase)

    /** The first page of the caller's favourite events matching [query] (all when null); they are cached as the favourites. */
    suspend fun getSavedEvents(query: String? = null): Resource<PagedCollection<Event>> = runSafely {
        eventApi.getSavedEvents(query, 1).also { if (query == null) eventsDao.saveFavourites(it.items) }
    }

    /** Fetches event [eventId] with its timing and caches it, so observers of the event see it. */
    suspend fun fetchTiming(eventId: Long): Resource<Event> = runSafely { eventApi.getTiming(eventId).also { saveItems(listOf(it)) } }

    suspend fun loadAllEvents(): Resource<PagedCollection<Event>> = runSafely { loadAllPagesContinuation(this) }

    suspend fun fetchEvent(eventId: Long): Resource<Event?> = runSafely { fetchByIdContinuation(this, eventId.toString()) }

    /** Fetches the events overview and publishes it in [eventsOverview]. */
    suspend fun onEventOverviewRefreshAction(): Resource<EventsOverview> =
        runSafely { eventApi.getEventsOverview() }.also { result -> result.dataOrNull()?.let { eventsOverview.value = it } }

    suspend fun fetchTimeline(eventId: Long) = runSafely { eventApi.getTimeline(eventId) }

    suspend fun fetchStandings(eventId: Long) = runSafely { eventApi.getStandings(eventId) }

    /** Event [id] from the cache, kept current. */
    fun getById(id: Long): LiveData<Event?> = lapDao.observeEvent(id).asLiveData()

    /** The event the app currently shows. */
    fun observeActiveEvent(): LiveData<Event?> = AppConfig.currentEvent

    companion object {
        const val RESULT_LIST = "result_list"
    }

    /** The current event's explore header, read as the component its "type" names. */
    suspend fun fetchHeader(): Resource<nu.veldezo.event_core.data.model.ExploreHeaderComponent> = runSafely {
        val json = eventApi.getHeader(AppConfig.getEventId() ?: 0L)
        val type = if (json["type"] == "map") nu.veldezo.event_core.data.model.ExploreHeaderComponent.Map::class.java
        else nu.veldezo.event_core.data.model.ExploreHeaderComponent.Image::class.java
        moshi.adapter<nu.veldezo.event_core.data.model.ExploreHeaderComponent>(type).fromJsonValue(json)!!
    }

    suspend fun fetchEvents() = runSafely { eventApi.getExploreEvents(AppConfig.getEventId() ?: 0L) }
}
