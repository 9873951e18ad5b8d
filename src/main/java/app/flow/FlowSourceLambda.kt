package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlowSourceLambda(private val source: suspend () -> Flow<Any?>) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend operator fun invoke(upstream: FlowCollector<Any?>) {
        // Each invocation calls source once, so every run forwards a newly obtained flow.
        val result = source()
        // Forwards everything from the obtained flow to the collector
        upstream.emitAll(result)
    }
}
