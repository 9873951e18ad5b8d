package savedevents

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel

/** loadSavedEvents in the class form the Java callers launch. */
class SavedEventsLoadJob(private val viewModel: SavedEventsViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadSavedEvents()
}
