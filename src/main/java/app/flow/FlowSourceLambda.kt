package app.flow

class FlowSourceLambda(private val source: suspend () -> uh.i_2) : suspend (uh.j_2) -> Unit {

    override suspend operator fun invoke(upstream: uh.j_2) {
        // Each invocation calls source once, so every run forwards a newly obtained flow.
        val result = source()
        // Forwards everything from the obtained flow to the collector
        o7.a_2.r(result, upstream)
    }
}
