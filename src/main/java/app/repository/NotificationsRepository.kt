package app.repository

import app.api.StageApi
import app.dao.StageDao
import config.AppConfig
import util.runSafely

class NotificationsRepository(val stageApi: StageApi, val stageDao: StageDao) {
    /** Fetches the announcements stage, which marks them read (unread count 0). */
    suspend fun fetchAnnouncements() = runSafely { fetchDefaultContinuation(this) }

    /** The stage's unread count (its "unread"), without marking anything read. */
    suspend fun fetchUnread() = runSafely { stageApi.getStage(AppConfig.userId()) }

    suspend fun sync() {
        fetchAnnouncements()
    }
}
