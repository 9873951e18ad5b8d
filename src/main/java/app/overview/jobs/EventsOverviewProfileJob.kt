package app.overview.jobs

import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel
import util.dataOrNull

/**
 * Steps:
 * - Ensure the ViewModel has fully loaded.
 * - Call `updateNewsletter(true)` on the profile repository.
 * - If it yields a profile:
 *   - Refresh the list of events.
 *   - Set loading to true for 2 seconds.
 */
class EventsOverviewProfileJob(private val viewModel: EventsOverviewViewModel) {
	suspend operator fun invoke() {
		viewModel.ensureLoaded()
		// A null unwrap result ends the job before any event refresh or loading change.
		viewModel.profileRepository.updateNewsletter(true).dataOrNull()
			?: return
		viewModel.refreshEvents()
		// Loading is raised only after refreshEvents returns, then held for 2000 ms.
		viewModel.isLoading.value = true
		delay(2000L)
		viewModel.isLoading.value = false
	}
}
