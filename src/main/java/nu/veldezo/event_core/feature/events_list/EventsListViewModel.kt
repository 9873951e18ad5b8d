package nu.veldezo.event_core.feature.events_list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.PassingRepository
import app.repository.TimingRepository
import eventslist.applyEventsFilter
import eventslist.loadEventsPage
import filters.EventsFilter
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import util.dataOrNull

/** The events list: the events matching the chosen filter, page by page, reloaded from the first page when it changes. */
class EventsListViewModel(
    val timingRepository: TimingRepository,
    val passingRepository: PassingRepository,
) : ViewModel() {
    val events: MutableList<Event> = mutableListOf()
    var nextPage: String? = null
    val shownEvents = MutableLiveData<List<Event>>(emptyList())

    init {
        viewModelScope.launch {
            passingRepository.eventsFilter.collect { filter ->
                loadEventsPage(this@EventsListViewModel, filter)
                shownEvents.value = events.toList()
            }
        }
    }

    fun applyFilter(filter: EventsFilter?) = viewModelScope.launch { applyEventsFilter(this@EventsListViewModel, filter) }

    /** Appends the page [nextPage] links to; each page is asked for once. */
    fun loadNextPage() {
        val url = nextPage ?: return
        nextPage = null
        viewModelScope.launch {
            timingRepository.loadPage(url).dataOrNull()?.let { page ->
                nextPage = page.nextPage
                events += page.items
                shownEvents.value = events.toList()
            }
        }
    }
}
