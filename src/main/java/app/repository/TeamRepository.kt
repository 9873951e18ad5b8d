package app.repository

import androidx.lifecycle.MutableLiveData
import app.api.TeamApi
import config.AppConfig
import okhttp3.MultipartBody
import util.runSafely

class TeamRepository(val teamApi: TeamApi) {
    /** Image urls of team selfies the user removed from the gallery on this device (there is no server call to delete one). */
    val removedSelfies = MutableLiveData<Set<String>>(emptySet())

    suspend fun fetchSelfies() = runSafely { teamApi.getSelfies(eventId()) }

    fun removeSelfie(imageUrl: String) {
        removedSelfies.value = removedSelfies.value.orEmpty() + imageUrl
    }

    suspend fun postSelfie(body: MultipartBody) = runSafely { teamApi.postSelfie(eventId(), AppConfig.userId(), body) }

    suspend fun checkSelfie(timestamp: Long) = runSafely { teamApi.checkSelfie(eventId(), timestamp) }

    private fun eventId() = AppConfig.getEventId() ?: 0L
}
