/*
 * Hands the filter to the passing repository, using a default EventsFilter when it is null.
 */
package eventslist

import filters.EventsFilter
import nu.veldezo.event_core.feature.events_list.EventsListViewModel

suspend fun applyEventsFilter(viewModel: EventsListViewModel, filter: EventsFilter?) {
    viewModel.passingRepository.applyFilter(filter ?: EventsFilter())
}
