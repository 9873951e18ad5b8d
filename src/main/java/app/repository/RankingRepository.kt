package app.repository

import androidx.lifecycle.MutableLiveData
import app.api.RankingApi
import app.api.VideoApi
import app.dao.OverlayDao
import app.dao.TrackDao
import app.dao.VideoDao
import app.dao.WaypointDao
import config.AppConfig
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.shared.data.network.Resource
import util.runSafely

class RankingRepository(
    val videoApi: VideoApi,
    val waypointDao: WaypointDao,
    val videoDao: VideoDao,
    val trackDao: TrackDao,
    val overlayDao: OverlayDao,
    val rankingApi: RankingApi,
) {
    private val filters = HashMap<Long, MutableLiveData<Map<String, Any?>>>()

    /** The current event's rankings, as synced last. */
    val eventRankings = MutableLiveData<List<nu.veldezo.event_core.data.model.Ranking>>()

    /** Part of the app's data sync: fetches the current event's rankings. */
    suspend fun sync() {
        val eventId = AppConfig.getEventId() ?: return
        runSafely { rankingApi.getEventRankings(eventId) }.data?.let { eventRankings.postValue(it) }
    }

    /** The filter values chosen for race [raceId] (sport_type, gender, age_min, age_max, favourites), kept while the app runs. */
    fun load(raceId: Long): MutableLiveData<Map<String, Any?>> = filters.getOrPut(raceId) { MutableLiveData(emptyMap()) }

    /** Page [page] of race [raceId]'s ranking with [filters] (null values are left out). */
    suspend fun page(raceId: Long, page: Int, filters: Map<String, Any?>?): Resource<RankingPagedCollection> = runSafely {
        rankingApi.getRankings(raceId, page, AppConfig.userId(), filters.orEmpty().filterValues { it != null }.mapValues { it.value.toString() })
    }

    /** Page [page] of race [raceId]'s rows matching [query], with the race's chosen filters. */
    suspend fun search(raceId: Long, query: String?, page: Int): Resource<RankingPagedCollection> =
        page(raceId, page, load(raceId).value.orEmpty() + ("query" to query?.takeIf { it.isNotBlank() }))
}
