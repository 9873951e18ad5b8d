package eventdetail

import androidx.lifecycle.LiveDataScope
import nu.veldezo.event_core.data.model.CheckpointSubscription
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel
import util.runSafely
import util.unwrap

/**
 * Loads the following state for [eventId] and emits it
 * when a response is available.
 */
suspend fun LiveDataScope<List<CheckpointSubscription>>.loadFollowing(
    viewModel: EventDetailViewModel,
    eventId: Long
) {
    // When unwrap yields null nothing is emitted, and the LiveData keeps its previous value.
    runSafely {
        // Only the inner following list is emitted, not the whole response.
        viewModel.checkpointRepository.fetchFollowing(eventId)
    }.unwrap()?.let { following ->
        emit(following.following)
    }
}
