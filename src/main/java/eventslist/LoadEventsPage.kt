package eventslist

import androidx.camera.core.impl.utils.executor.f_2
import filters.EventsFilter
import nu.veldezo.event_core.feature.events_list.EventsListViewModel
import util.dataOrNull

suspend fun loadEventsPage(viewModel: EventsListViewModel, filter: EventsFilter) {
    // When dataOrNull gives null, nothing below runs, so events and nextPage keep their values.
    viewModel.timingRepository.loadEvents(filter).dataOrNull()?.let { page ->
        f_2.A(viewModel.events)
        viewModel.nextPage = page.nextPage
        f_2.o(viewModel.events, page.items)
    }
}
