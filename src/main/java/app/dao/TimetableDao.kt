package app.dao

import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.TimetableCache

/** The timetable_cache queries (RaceDao and ParticipantDao both reach the cache). */
interface TimetableDao {
    suspend fun saveTimetables(timetables: List<TimetableCache>)

    fun observeTimetable(raceId: Long): Flow<TimetableCache?>
}
