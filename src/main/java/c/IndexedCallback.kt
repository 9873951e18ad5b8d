package c

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment
import savedevents.searchSavedEvents

/** Merged callback (case 29): the saved events list's search query, searched on the server. */
class IndexedCallback(@Suppress("UNUSED_PARAMETER") index: Int, private val fragment: SavedEventsFragment) : (Any?) -> Unit {
    override fun invoke(query: Any?) {
        val vm = fragment.getSavedEventsViewModel()
        vm.viewModelScope.launch { vm.searchSavedEvents(query.toString()) }
    }
}
