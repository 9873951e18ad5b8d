package app.participants.jobs

import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel
import util.dataOrNull

/**
 * Steps:
 * - Search participants using the provided [query].
 * - If successful, append the result page to the ViewModel's search results.
 */
@JvmInline
value class FindParticipantsJob(private val query: String?) {
	suspend operator fun FindParticipantsViewModel.invoke() {
		val result = participantsRepository.searchParticipants(query).dataOrNull()

		// Passes false to appendPage where the by-event job passes true; null results are skipped.
		if (result != null) addPage(result, false)
	}
}
