package app.repository

import androidx.lifecycle.MutableLiveData
import app.api.OverlayApi
import config.AppConfig
import nu.veldezo.event_core.data.model.SponsorCategory
import util.runSafely

/** The event's sponsors; part of the app's data sync. */
class SponsorRepository(val overlayApi: OverlayApi) {
    /** The current event's sponsor categories, as synced last. */
    val sponsors = MutableLiveData<List<SponsorCategory>>()

    suspend fun sync() {
        val eventId = AppConfig.getEventId() ?: return
        runSafely { overlayApi.getSponsors(eventId) }.data?.let { sponsors.postValue(it) }
    }
}
