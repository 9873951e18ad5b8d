package timeline

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * Collects the timeline state updates of the fragment's view model
 * into [TimelineFragment.handleTimelineState].
 */
suspend fun CoroutineScope.collectTimeline(
    fragment: TimelineFragment
) = fragment.viewModel.timelineState.updates.collect { state ->
    fragment.handleTimelineState(state)
}
