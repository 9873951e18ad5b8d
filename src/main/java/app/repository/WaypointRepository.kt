/*
 * Serves race timetables from the participant cache and refreshes them from the waypoint API.
 * Observers read only the DAO, so a reload reaches them through the saveTimetables call, not
 * through the returned Resource.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.api.WaypointApi
import app.dao.ParticipantDao
import nu.veldezo.event_core.data.model.TimetableCache
import nu.veldezo.shared.data.network.Resource
import util.runSafely

class WaypointRepository(val waypointApi: WaypointApi, val participantDao: ParticipantDao) {
    /** Race [raceId]'s cached timetable (null until cached). */
    fun observeTimetable(raceId: Long): LiveData<TimetableCache?> = participantDao.observeTimetable(raceId).asLiveData()

    /** Fetches race [raceId]'s timetable into the cache. */
    suspend fun reloadTimetable(raceId: Long): Resource<TimetableCache> =
        runSafely { waypointApi.getTimetable(raceId).also { participantDao.saveTimetables(listOf(it)) } }
}
