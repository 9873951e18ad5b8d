package timetable

import nu.veldezo.event_core.feature.timetable.TimetableViewModel
import result.getOrNull

suspend fun reloadTimetable(viewModel: TimetableViewModel, raceId: Long) {
    viewModel.loading.value = true

    // loading is cleared below whether or not the reload gives a value.
    viewModel.waypointRepository.reloadTimetable(raceId).getOrNull()

    viewModel.loading.value = false
}
