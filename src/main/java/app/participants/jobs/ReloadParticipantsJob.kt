package app.participants.jobs

import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel
import util.dataOrNull

/**
 * Steps:
 * - Mark the ViewModel as loading.
 * - Reload the list of races from the race repository.
 */
class ReloadParticipantsJob(private val viewModel: FindParticipantsViewModel) {
	suspend operator fun invoke() {
		viewModel.startLoading()
		// The unwrapped races are discarded; only the repository load matters here.
		viewModel.raceRepository.loadRaces().dataOrNull()
	}
}
