package app.repository

import app.dao.PassingDao
import filters.EventsFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PassingRepository(val passingDao: PassingDao) {
    private val filter = MutableStateFlow(EventsFilter())

    /** The events filter chosen last; the events list reloads on each change. */
    val eventsFilter: StateFlow<EventsFilter> = filter

    fun applyFilter(eventsFilter: EventsFilter) {
        filter.value = eventsFilter
    }
}
