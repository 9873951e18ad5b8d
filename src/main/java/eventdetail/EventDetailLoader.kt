package eventdetail

import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel
import util.runSafely
import util.unwrap

/**
 * Loads event detail data for [eventId] via
 * the timing repository.
 */
suspend fun EventDetailViewModel.loadEventDetail(eventId: Long) {
    // The unwrapped result is discarded, so nothing is returned here.
    runSafely {
        timingRepository.fetchTiming(eventId)
    }.unwrap()
}
