/*
 * Builds the overview's sections by joining two sources. The EventsOverview lists event ids for
 * each section, and the full event list supplies the Event for each id. Either source may arrive
 * first: showSections runs after each one and does nothing until an overview is known. The first
 * load starts as an async job that ensureLoaded waits on, init starts EventsOverviewRefreshJob,
 * and reload keeps isLoading true around EventsOverviewReloadJob.
 */
package nu.veldezo.event_core.feature.events_overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.overview.jobs.EventsOverviewRefreshJob
import app.overview.jobs.EventsOverviewReloadJob
import app.repository.ProfileRepository
import app.repository.TimingRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventsOverview
import util.dataOrNull

/** The events overview: the events of today, upcoming and finished, each a section of names. */
class EventsOverviewViewModel(
    val timingRepository: TimingRepository,
    val profileRepository: ProfileRepository,
) : ViewModel() {
    val isLoading = MutableLiveData(false)
    /**
     * Overview values from the repository with nulls dropped.
     */
    val eventUpdates: Flow<EventsOverview> = timingRepository.eventsOverview.filterNotNull()
    val sections = MutableLiveData<List<Section>>(emptyList())
    private var overview: EventsOverview? = null
    private var events: List<Event> = emptyList()

    /**
     * Property initializers and init blocks run in declaration order, so this async job starts
     * before the refresh job in init.
     */
    private val firstLoad = viewModelScope.async {
        timingRepository.onEventOverviewRefreshAction()
        refreshEvents()
    }

    init {
        viewModelScope.launch { EventsOverviewRefreshJob(this@EventsOverviewViewModel)() }
    }

    /** Waits for the first load, so a reload never runs beside it. */
    suspend fun ensureLoaded() {
        firstLoad.await()
    }

    /** Fetches all events again, for the names of the overview's sections. */
    suspend fun refreshEvents() {
        // A failed load keeps the previous events, and the sections are redrawn from those.
        timingRepository.loadAllEvents().dataOrNull()?.let { events = it.items }
        showSections()
    }

    fun onOverview(value: EventsOverview) {
        overview = value
        showSections()
    }

    /**
     * isLoading is set back to false only after the reload job returns.
     */
    fun reload() = viewModelScope.launch {
        isLoading.value = true
        EventsOverviewReloadJob(this@EventsOverviewViewModel)()
        isLoading.value = false
    }

    private fun showSections() {
        // Until an overview arrives nothing is published, even when events are already loaded.
        val current = overview ?: return
        val byId = events.associateBy { it.id }
        // Ids are read as numbers and matched as Long. Ids with no loaded event are dropped, and a
        // section left empty is dropped too. For example, today [3, 9] with only event 3 loaded
        // gives TODAY with one event, and an empty upcoming list gives no UPCOMING section.
        sections.value = listOf(Kind.TODAY to current.today, Kind.UPCOMING to current.upcoming, Kind.FINISHED to current.finished)
            .map { (kind, ids) -> Section(kind, ids.mapNotNull { byId[(it as Number).toLong()] }) }
            .filter { it.events.isNotEmpty() }
    }

    enum class Kind { TODAY, UPCOMING, FINISHED }

    data class Section(val kind: Kind, val events: List<Event>)
}
