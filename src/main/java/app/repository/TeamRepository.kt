package app.repository

import app.api.TeamApi
import config.AppConfig
import okhttp3.MultipartBody
import util.runSafely

class TeamRepository(val teamApi: TeamApi) {
    suspend fun fetchSelfies() = runSafely { teamApi.getSelfies(eventId()) }

    suspend fun postSelfie(body: MultipartBody) = runSafely { teamApi.postSelfie(eventId(), AppConfig.userId(), body) }

    suspend fun checkSelfie(timestamp: Long) = runSafely { teamApi.checkSelfie(eventId(), timestamp) }

    private fun eventId() = AppConfig.getEventId() ?: 0L
}
