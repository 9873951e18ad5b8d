package app.flow

class FlowCancelLambda : suspend (uh.AnyFlowCollector, Throwable) -> Unit {

    override suspend operator fun invoke(upstream: uh.AnyFlowCollector, e: Throwable) {
        // The throwable is neither used nor rethrown; a ResultState with both fields null goes to
        // upstream instead.
        upstream.emit(ResultState(null, null))
    }
}
