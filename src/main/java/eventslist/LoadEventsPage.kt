package eventslist

import filters.EventsFilter
import nu.veldezo.event_core.feature.events_list.EventsListViewModel
import util.dataOrNull

suspend fun loadEventsPage(viewModel: EventsListViewModel, filter: EventsFilter) {
    // When dataOrNull gives null, nothing below runs, so events and nextPage keep their values.
    viewModel.timingRepository.loadEvents(filter).dataOrNull()?.let { page ->
        viewModel.events.clear()
        viewModel.nextPage = page.nextPage
        viewModel.events.addAll(page.items)
    }
}
