package app.participants.jobs

import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel
import util.dataOrNull

/**
 * Steps:
 * - Search participants using the provided [query].
 * - If successful, append the result page to the ViewModel's search results.
 */
@JvmInline
value class SearchParticipantsJob(private val query: String?) {
	suspend operator fun SearchParticipantsViewModel.invoke() {
		val result = participantsRepository.searchParticipants(this@SearchParticipantsJob.query).dataOrNull()

		// On a null result nothing is appended, and unlike the load jobs no refresh follows.
		if (result != null) SearchParticipantsViewModel.addPage(this, result)
	}
}
