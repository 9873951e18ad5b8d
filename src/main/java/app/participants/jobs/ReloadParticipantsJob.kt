package app.participants.jobs

import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel
import util.dataOrNull

/**
 * Steps:
 * - Ensure the ViewModel is loaded.
 * - Reload the list of races from the race repository.
 */
class ReloadParticipantsJob(private val viewModel: FindParticipantsViewModel) {
	suspend operator fun invoke() {
		viewModel.ensureLoaded()
		// The unwrapped races are discarded; only the repository load matters here.
		viewModel.raceRepository.loadRaces().dataOrNull()
	}
}
