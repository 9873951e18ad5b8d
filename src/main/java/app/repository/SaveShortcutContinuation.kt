/*
 * Fetches one shortcut by id for the configured user, stores it through the shortcut DAO, and
 * returns it.
 */
package app.repository

import config.AppConfig
import nu.veldezo.event_core.data.model.Shortcut

suspend fun saveShortcutContinuation(repository: ShortcutRepository, id: Long): Shortcut {
    val shortcut = repository.checkpointApi.getShortcut(id, AppConfig.userId())
    repository.shortcutDao.saveShortcut(shortcut)
    return shortcut
}
