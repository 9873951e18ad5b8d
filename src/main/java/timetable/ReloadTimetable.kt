/*
 * Sets loading to true, reloads the race timetable through the waypoint repository, then sets
 * loading back to false.
 */
package timetable

import nu.veldezo.event_core.feature.timetable.TimetableViewModel
import util.dataOrNull

suspend fun reloadTimetable(viewModel: TimetableViewModel, raceId: Long) {
    viewModel.loading.value = true

    viewModel.waypointRepository.reloadTimetable(raceId).dataOrNull()

    viewModel.loading.value = false
}
