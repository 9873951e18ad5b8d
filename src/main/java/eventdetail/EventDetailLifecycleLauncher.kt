package eventdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

/**
 * Registers the event detail observer again every time the
 * fragment's view lifecycle reaches RESUMED.
 */
internal suspend fun CoroutineScope.launchEventDetailObserver(
    fragment: EventDetailBottomSheetFragment
) {
    // Suspends until the view lifecycle is destroyed; the block is cancelled below RESUMED and
    // restarted on the next resume.
    fragment.viewLifecycleOwner.lifecycle
        .repeatOnLifecycle(Lifecycle.State.RESUMED) {
            observeEventDetail(fragment)
        }
}
