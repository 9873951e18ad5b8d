package app.flow

import j1.l1_2
import q2.o3_2
import rh.b0_2
import rh.m0_2
import rh.y_2
import vh.u_2
import wg.l_2

class FlowCollectLambda(
    private val collector: suspend () -> uh.i_2,
    private val flow: l1_2,
) : suspend (b0_2) -> Unit {

    override suspend operator fun invoke(scope: b0_2) {
        val source = FlowSourceLambda(collector)
        val upstream = uh.k_2(source)
        val cancel = FlowCancelLambda()
        val processed = o7.a_2.q(uh.p_2(upstream, cancel))
        var ctx = m0_2.c
        // Moves the upstream onto the dispatcher; the dispatcher must not carry a job
        if (ctx.B0(y_2.H) != null) {
            val msg = "Flow context cannot contain job in it. Had $ctx"
            throw IllegalArgumentException(msg)
        }
        // A context equal to l_2.C keeps processed as it is, a u_2 is rebuilt through o7.a_2.y,
        // and any other flow is wrapped by vh.i_2.
        var channel = if (ctx == l_2.C) {
            processed
        } else if (processed is u_2) {
            o7.a_2.y(processed, ctx, 0, null, 6)
        } else {
            vh.i_2(processed, ctx, 0, null, 12)
        }
        channel.b(o3_2(1, flow))
    }
}
