package timeline

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * Starts collecting the timeline state again every time
 * the fragment reaches STARTED.
 */
internal suspend fun CoroutineScope.launchTimelineCollector(
    fragment: TimelineFragment
) {
    // Uses the fragment's own lifecycle; collection is cancelled below STARTED and restarted on
    // the next start.
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectTimeline(fragment)
    }
}
