package timeline

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.timeline.TimelineViewModel

/**
 * Loads timeline data by launching
 * a set of async loaders in the view model scope.
 */
fun TimelineViewModel.loadAll() {
    // Each loader runs in its own coroutine, so they run concurrently, and this returns before any
    // finishes.
    viewModelScope.launch { loadTimeline() }
    viewModelScope.launch { loadStandings() }
    viewModelScope.launch { loadSettings() }
    viewModelScope.launch { loadAnnouncements() }
    viewModelScope.launch { loadCheckpoints() }
}
