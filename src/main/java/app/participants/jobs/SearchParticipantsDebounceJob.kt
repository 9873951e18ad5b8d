package app.participants.jobs

import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel
import util.dataOrNull

/**
 * Steps:
 * - Mark the ViewModel as loading.
 * - Unless [immediate], wait 500ms before searching.
 * - Load participants using the provided [query], and no eventId.
 * - If successful, replace the search results with the result page.
 * - Mark the loading as done.
 */
class SearchParticipantsDebounceJob(
	private val immediate: Boolean,
	private val query: String?,
) {
	suspend operator fun SearchParticipantsViewModel.invoke() {
		startLoading()

		// If the job is cancelled during this 500 ms wait, no request is sent.
		if (!immediate) delay(500L)

		val result = participantsRepository.getParticipants(
			query = this@SearchParticipantsDebounceJob.query,
			raceId = null,
		).dataOrNull()

		// Results are cleared only when a page arrived, so a failed search keeps the previous
		// list.
		if (result != null) {
			// Clear existing results
			participantList.value = emptyList<Any>()

			SearchParticipantsViewModel.addPage(this, result)
		}
		// Runs even when the search returned null.
		stopLoading()
	}
}
