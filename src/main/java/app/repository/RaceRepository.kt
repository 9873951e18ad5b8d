package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.api.LapApi
import app.dao.RaceDao
import app.dao.SplitDao
import config.AppConfig
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.shared.data.network.Resource
import util.runSafely

class RaceRepository(val lapApi: LapApi, val raceDao: RaceDao, val splitDao: SplitDao) {
    /** Part of the app's data sync: the current event's races again. */
    suspend fun sync() { loadRaces() }

    /** Fetches the timetables of event [eventId]'s races into the cache. */
    suspend fun refreshTimetable(eventId: Long): Resource<List<nu.veldezo.event_core.data.model.TimetableCache>> =
        runSafely { lapApi.getTimetables(eventId).also { raceDao.saveTimetables(it) } }

    private val races = MutableLiveData<List<Race>>()

    /** The current event's races; they are loaded when first observed and none are known yet. */
    fun getRaces(): LiveData<List<Race>> = liveData {
        if (races.value == null) loadRaces()
        emitSource(races)
    }

    /** The race [id] of the current event, once the races are known (null if it is not among them). */
    fun getRace(id: Long): LiveData<Race?> = getRaces().map { races -> races.firstOrNull { it.id == id } }

    /** Loads the current event's races from the server; on a failure the known ones stay. */
    suspend fun loadRaces(): Resource<List<Race>> =
        runSafely { lapApi.getRaces(AppConfig.getEventId() ?: 0L) }.also { races.postValue(it.data ?: races.value ?: emptyList()) }

    /** The races of event [eventId] of type [raceType], with their checkpoints only when [includeCheckpoints]. */
    suspend fun fetchRoutes(eventId: Long, raceType: String, includeCheckpoints: Boolean): Resource<List<Race>> =
        runSafely { lapApi.getRaces(eventId, raceType, if (includeCheckpoints) 1 else 0) }

    // The explore screen's names for the races
    fun observeRaces() = getRaces()

    suspend fun fetchRaces() = loadRaces()
}
