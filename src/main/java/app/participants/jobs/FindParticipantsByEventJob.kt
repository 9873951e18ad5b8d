package app.participants.jobs

import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel
import util.dataOrNull

/**
 * Steps:
 * - Mark the ViewModel as loading.
 * - Load participants using the provided [eventId] (none when -1), and no query.
 * - If successful, append the result page to the ViewModel's search results.
 * - Mark the loading as done.
 */
@JvmInline
value class FindParticipantsByEventJob(private val eventId: Long) {
	suspend operator fun FindParticipantsViewModel.invoke() {
		startLoading()

		// -1 means no event and is sent as a null eventId, e.g. -1 → null, 42 → 42.
		val result = participantsRepository.getParticipants(
			query = null,
			raceId = if (eventId == -1L) null else eventId,
		).dataOrNull()

		// Existing results are not cleared first; refresh runs even on a null result.
		if (result != null) addPage(result, true)
		stopLoading()
	}
}
