package collectors

import kotlinx.coroutines.flow.FlowCollector
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel

/** Hands each overview update to the view model's sections. */
class EventsOverviewCollector(private val viewModel: EventsOverviewViewModel) : FlowCollector<EventsOverview> {
    override suspend fun emit(value: EventsOverview) = viewModel.onOverview(value)
}
