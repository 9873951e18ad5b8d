/*
 * Feeds every event update from the ViewModel into a collector built on that same ViewModel,
 * suspending until the flow completes or is cancelled.
 */
package app.overview.jobs

import collectors.EventsOverviewCollector
import nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel

/**
 * Steps:
 * - Collect [EventsOverviewViewModel.eventUpdates] with an [EventsOverviewCollector].
 */
class EventsOverviewRefreshJob(private val viewModel: EventsOverviewViewModel) {
	suspend operator fun invoke() {
		viewModel.eventUpdates.collect(EventsOverviewCollector(viewModel))
	}
}
