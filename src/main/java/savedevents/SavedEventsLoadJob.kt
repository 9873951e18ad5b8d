package savedevents

import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel
import util.dataOrNull

suspend fun SavedEventsViewModel.loadSavedEvents() {
    prepare()

    // On a failed load, the count and pagination keep their previous values, but updateAfterLoad
    // still runs.
    val collection = eventRepository.getSavedEvents().dataOrNull()
    if (collection != null) {
        eventCount.l(collection.pagination?.total ?: 0)
        pagination = collection.pagination; mutableEvents.l(collection.items)
    }

    updateAfterLoad()
}
