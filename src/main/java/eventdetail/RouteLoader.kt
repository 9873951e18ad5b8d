package eventdetail

import androidx.lifecycle.LiveDataScope
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel
import util.runSafely
import util.unwrap

/**
 * Loads the routes of an event and emits them
 * when a response is available.
 */
suspend fun LiveDataScope<List<Race>>.loadRoutes(
    viewModel: EventDetailViewModel,
    eventId: Long
) {
    runSafely {
        // Requests route races without checkpoints; a null unwrap result emits nothing and keeps
        // the previous value.
        viewModel.raceRepository.fetchRoutes(
            eventId,
            raceType = "route",
            includeCheckpoints = false
        )
    }.unwrap()?.let { races ->
        emit(races)
    }
}
