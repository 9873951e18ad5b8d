package app.repository

import androidx.lifecycle.MutableLiveData
import app.api.OverlayApi
import app.dao.SportDao
import config.AppConfig
import util.runSafely

class OverlayRepository(val sportDao: SportDao, val overlayApi: OverlayApi) {
    /** The current event's overlays, as synced last. */
    val overlays = MutableLiveData<List<Any>>()

    /** Part of the app's data sync: fetches the current event's overlays. */
    suspend fun sync() {
        val eventId = AppConfig.getEventId() ?: return
        runSafely { overlayApi.getOverlays(eventId) }.data?.let { overlays.postValue(it) }
    }
}
