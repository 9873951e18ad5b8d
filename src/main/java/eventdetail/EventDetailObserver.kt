package eventdetail

import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

/**
 * Waits until [fragment] is ready, then observes the event detail
 * of its view model on the fragment's view lifecycle owner.
 */
internal suspend fun CoroutineScope.observeEventDetail(
    fragment: EventDetailBottomSheetFragment
) {
    // Suspends until the fragment reports ready, so the view model and view lifecycle owner exist
    // before observing.
    EventDetailBottomSheetFragment.awaitReady(fragment)
    // Stops here if the lifecycle left RESUMED while waiting, so no observer is registered then.
    ensureActive()

    // The observer of an earlier resume is removed first, so one observer handles each update.
    fragment.viewModel.eventDetail.removeObservers(fragment.viewLifecycleOwner)
    fragment
        .viewModel
        .eventDetail
        .observe(
            fragment.viewLifecycleOwner,
            Observer { detail -> fragment.handleDetail(detail) }
        )
}
