/*
 * Fetches announcements through the notifications repository, discarding whatever data the call
 * returns.
 */
package app.main.observers

import util.dataOrNull
import nu.veldezo.event_core.feature.main.MainViewModel

suspend fun MainViewModel.loadEventSettings(eventId: Long) {
    notificationsRepository.fetchAnnouncements().dataOrNull()
}
