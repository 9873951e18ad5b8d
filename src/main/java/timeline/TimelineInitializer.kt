package timeline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.timeline.TimelineViewModel

/**
 * Initializes [viewModel], waits until all loaders have been launched
 * and then refreshes its data.
 */
suspend fun CoroutineScope.initializeTimeline(viewModel: TimelineViewModel) {
    viewModel.initialize()
    // loadAll only launches into viewModelScope, so join returns before the loaders finish.
    launch { viewModel.loadAll() }.join()
    viewModel.refreshData()
}
