/*
 * Holds the events filter as a state flow that list screens can collect, and fetches the current
 * event's live passings. Each fetch returns its whole Resource, and a successful list is also
 * posted to passings.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.api.CheckpointApi
import app.dao.PassingDao
import config.AppConfig
import filters.EventsFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.shared.data.network.Resource
import util.runSafely

class PassingRepository(val passingDao: PassingDao, val api: CheckpointApi) {
    private val filter = MutableStateFlow(EventsFilter())

    /** The events filter chosen last; the events list reloads on each change. */
    val eventsFilter: StateFlow<EventsFilter> = filter

    /**
     * A filter equal to the current one emits nothing, because a StateFlow skips equal values.
     */
    fun applyFilter(eventsFilter: EventsFilter) {
        filter.value = eventsFilter
    }

    /** The current event's passings, as fetched last. */
    val passings = MutableLiveData<List<LivePassing>>()

    /**
     * Without a current event the request asks for event id 0. A failed fetch posts nothing, so
     * the last list stays.
     */
    suspend fun fetchPassings(): Resource<List<LivePassing>> =
        runSafely { api.getEventPassings(AppConfig.getEventId() ?: 0L) }.also { r -> r.data?.let { passings.postValue(it) } }
}
