/*
 * Replaces saved events and pagination with query results from the repository, leaving both
 * untouched when no data returns.
 */
package savedevents

import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel
import util.dataOrNull

suspend fun SavedEventsViewModel.searchSavedEvents(query: String) {
    val collection = eventRepository.getSavedEvents(query).dataOrNull()
    if (collection != null) {
        pagination = collection.pagination; mutableEvents.value = collection.items
    }
}
