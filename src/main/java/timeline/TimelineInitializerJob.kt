package timeline

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.timeline.TimelineViewModel
import kotlin.coroutines.Continuation

/** [initializeTimeline] in the class form the Java callers launch, with the loading flag around it. */
class TimelineInitializer(private val viewModel: TimelineViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.value = true
        scope.initializeTimeline(viewModel)
        viewModel.loading.value = false
    }
}
