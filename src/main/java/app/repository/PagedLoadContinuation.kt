/*
 * Loads one numbered page of events, saves its items, records a finished flag in default
 * preferences, and returns the page.
 */
package app.repository

import nu.veldezo.event_core.data.model.Event
import app.util.AppUtils
import common.AppGlobals
import config.AppConfig
import nu.veldezo.shared.data.model.PagedCollection

suspend fun pagedLoadContinuation(repository: TimingRepository, page: Int): PagedCollection<Event> {
    val results = repository.eventApi.getEvents(page)
    repository.saveItems(results.items)

    AppUtils.editPreferences(AppGlobals.defaultPreferences, false) {
        // The flag is true when the page reports currentPage 1 or has no pagination: null
        // pagination gives 1 == 1, which is true, while currentPage 3 gives false.
        putBoolean(
            AppConfig.LOAD_RESULTS_INCREMENTAL_FINISHED,
            (results.pagination?.currentPage ?: 1) == 1
        )
    }
    return results
}
