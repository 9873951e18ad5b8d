package app.repository

import app.api.VideoApi
import app.dao.OverlayDao
import app.dao.TrackDao
import app.dao.VideoDao
import app.dao.WaypointDao

class RankingRepository(
    val videoApi: VideoApi,
    val waypointDao: WaypointDao,
    val videoDao: VideoDao,
    val trackDao: TrackDao,
    val overlayDao: OverlayDao,
) {
    /** Part of the app's data sync; this repository keeps no server data of its own yet. */
    suspend fun sync() = Unit
}
