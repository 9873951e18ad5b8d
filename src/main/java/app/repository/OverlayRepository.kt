package app.repository

import app.api.OverlayApi
import app.dao.SportDao

class OverlayRepository(val sportDao: SportDao, val overlayApi: OverlayApi) {
    /** Part of the app's data sync; this repository keeps no server data of its own yet. */
    suspend fun sync() = Unit
}
