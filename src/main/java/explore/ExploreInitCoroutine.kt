/*
 * Calls each view model refresh and load step in a fixed sequence within one coroutine.
 */
package explore

import nu.veldezo.event_core.feature.explore.ExploreViewModel

suspend fun ExploreViewModel.initialLoad() {
    refreshEventData()
    loadUnreadNotifications()
    loadHeader()
    loadRaces()
    refreshShortcuts()
    loadEvents()
    loadContacts()
    refreshUserData()
}
