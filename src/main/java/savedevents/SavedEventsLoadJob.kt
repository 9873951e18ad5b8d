package savedevents

import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import util.dataOrNull

suspend fun SavedEventsViewModel.loadSavedEvents() {
    prepare()

    // On a failed load, the count and pagination keep their previous values, but updateAfterLoad
    // still runs.
    val collection = eventRepository.getSavedEvents().dataOrNull()
    if (collection != null) {
        eventCount.value = collection.pagination?.total ?: 0
        pagination = collection.pagination; mutableEvents.value = collection.items
    }

    updateAfterLoad()
}

/** Appends the page at [url] (the kept pagination's next link) to the events and keeps its pagination. */
fun SavedEventsViewModel.loadNextSavedEvents(url: String) = viewModelScope.launch {
    eventRepository.loadPage(url).dataOrNull()?.let { page ->
        pagination = page.pagination; mutableEvents.value = (mutableEvents.value as List<*>?).orEmpty() + page.items
    }
}
