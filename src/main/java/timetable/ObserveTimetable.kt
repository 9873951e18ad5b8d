/*
 * Once the fragment is ready, observes the timetable for the fragment's view lifecycle.
 */
package timetable

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.timetable.TimetableFragment

suspend fun observeTimetable(scope: CoroutineScope, fragment: TimetableFragment) {
    fragment.awaitReady()
    // Throws if the scope was cancelled while waiting, so no observer gets registered.
    scope.ensureActive()

    fragment.viewModel.timetable.observe(
        fragment.viewLifecycleOwner,
        fragment.timetableChanged()
    )
}
