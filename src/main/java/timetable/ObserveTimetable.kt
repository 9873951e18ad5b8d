package timetable

import androidx.camera.core.e_2
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.timetable.TimetableFragment

suspend fun observeTimetable(scope: CoroutineScope, fragment: TimetableFragment) {
    fragment.awaitReady()
    e_2.M(scope)

    // Bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
    fragment.viewModel.timetable.observe(
        fragment.viewLifecycleOwner,
        fragment.timetableChanged()
    )
}
