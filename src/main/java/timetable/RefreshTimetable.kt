/*
 * Asks the race repository to refresh an event's timetable and discards the result.
 */
package timetable

import nu.veldezo.event_core.feature.timetable.TimetableViewModel
import util.dataOrNull

suspend fun refreshTimetable(viewModel: TimetableViewModel, eventId: Long) {
    viewModel.raceRepository.refreshTimetable(eventId).dataOrNull()
}
