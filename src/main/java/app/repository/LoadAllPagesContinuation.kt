/*
 * Loads every event page in one call, stores the items two ways, and returns the whole collection.
 */
package app.repository

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection

suspend fun loadAllPagesContinuation(repository: TimingRepository): PagedCollection<Event> {
    val results = repository.eventApi.getAllPages()
    // Both saves receive the same item list, and saveItems runs before saveResultList.
    repository.saveItems(results.items)
    repository.saveResultList(results.items)

    return results
}
