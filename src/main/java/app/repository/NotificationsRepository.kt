package app.repository

import app.api.StageApi
import app.dao.StageDao
import util.runSafely

class NotificationsRepository(val stageApi: StageApi, val stageDao: StageDao) {
    /** Fetches the announcements stage, which marks them read (unread count 0). */
    suspend fun fetchAnnouncements() = runSafely { fetchDefaultContinuation(this) }

    suspend fun sync() {
        fetchAnnouncements()
    }
}
