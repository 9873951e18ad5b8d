package nu.veldezo.event_core.feature.events_list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.PassingRepository
import app.repository.TimingRepository
import eventslist.ApplyEventsFilter
import eventslist.LoadEventsPage
import filters.EventsFilter
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event

/** The events list: the first page of the events matching the chosen filter, reloaded when it changes. */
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
                LoadEventsPage(this@EventsListViewModel, filter)
                shownEvents.value = events.toList()
            }
        }
    }

    fun applyFilter(filter: EventsFilter?) = viewModelScope.launch { ApplyEventsFilter(this@EventsListViewModel, filter) }
}
