/*
 * Loads one event page from the given url, saves its items two ways, and returns the page
 * unchanged.
 */
package app.repository

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection

suspend fun loadPageByKeyContinuation(repository: TimingRepository, url: String): PagedCollection<Event> {
    val page = repository.eventApi.getPage(url)
    repository.saveItems(page.items)
    repository.saveResultList(page.items)

    return page
}
