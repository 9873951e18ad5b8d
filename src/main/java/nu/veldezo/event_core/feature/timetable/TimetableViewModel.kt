/*
 * Exposes race race_id's stored timetable and keeps it fresh. On creation, refreshTimetable runs
 * once for event_id; each reload runs reloadTimetable for the race.
 */
package nu.veldezo.event_core.feature.timetable

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.repository.RaceRepository
import app.repository.WaypointRepository
import base.BaseViewModel
import kotlinx.coroutines.launch
import timetable.refreshTimetable
import timetable.reloadTimetable

/** Race race_id's timetable: the event's timetables are fetched on opening, the race's on reload. */
class TimetableViewModel(handle: SavedStateHandle, val raceRepository: RaceRepository, val waypointRepository: WaypointRepository) : BaseViewModel() {
    /**
     * A missing race_id gives 0.
     */
    private val raceId = handle.get<Long>("race_id") ?: 0L
    /**
     * Fixed to the race id read at construction.
     */
    val timetable = waypointRepository.observeTimetable(raceId)

    init {
        // A missing event_id gives 0.
        viewModelScope.launch { refreshTimetable(this@TimetableViewModel, handle.get<Long>("event_id") ?: 0L) }
    }

    fun reload() = viewModelScope.launch { reloadTimetable(this@TimetableViewModel, raceId) }
}
