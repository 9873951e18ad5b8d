/*
 * Fetches the configured user's shortcuts and stores them as one EventShortcuts record keyed by
 * the given event id.
 */
package app.repository

import app.model.EventShortcuts
import config.AppConfig
import nu.veldezo.event_core.data.model.Shortcut

suspend fun saveListContinuation(repository: ShortcutRepository, eventId: Long): List<Shortcut> {
    val shortcuts = repository.checkpointApi.getShortcuts(AppConfig.userId())
    // The event id comes from the caller, not from the fetched shortcuts.
    repository.athleteDao.saveList(EventShortcuts(eventId, shortcuts))
    return shortcuts
}
