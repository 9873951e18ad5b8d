package app.flow

class FlowSourceLambda(private val source: suspend () -> uh.AnyFlow) : suspend (uh.AnyFlowCollector) -> Unit {

    override suspend operator fun invoke(upstream: uh.AnyFlowCollector) {
        // Each invocation calls source once, so every run forwards a newly obtained flow.
        val result = source()
        // Forwards everything from the obtained flow to the collector
        o7.FlowCalls.emitAll(result, upstream)
    }
}
