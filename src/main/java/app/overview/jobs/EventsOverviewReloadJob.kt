package app.overview.jobs

import nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel
import util.dataOrNull

/**
 * Steps:
 * - Ensure the ViewModel is loaded.
 * - Run the timing repository's overview refresh action.
 * - Trigger event refresh.
 */
class EventsOverviewReloadJob(private val viewModel: EventsOverviewViewModel) {
	suspend operator fun invoke() {
		viewModel.ensureLoaded()
		// The unwrapped result is discarded, so refreshEvents runs whether this action yields a
		// value or null.
		viewModel.timingRepository.onEventOverviewRefreshAction().dataOrNull()
		viewModel.refreshEvents()
	}
}
