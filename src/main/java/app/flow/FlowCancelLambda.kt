/*
 * Turns any upstream failure into one emitted ResultState(null, null), serving as
 * FlowCollectLambda's catch handler.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class FlowCancelLambda : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend operator fun invoke(upstream: FlowCollector<Any?>, e: Throwable) {
        // The throwable is ignored, so every error gives the same state.
        upstream.emit(ResultState(null, null))
    }
}
