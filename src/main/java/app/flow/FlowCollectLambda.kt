@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.flow

import androidx.compose.runtime.MutableState
import q2.MutableStateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class FlowCollectLambda(
    private val source: suspend () -> uh.AnyFlow,
    private val state: MutableState<ResultState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val sourceBlock = FlowSourceLambda(source)
        val upstream = kotlinx.coroutines.flow.flow(sourceBlock)
        val cancel = FlowCancelLambda()
        val processed = o7.FlowCalls.distinctUntilChanged(upstream.catch(cancel))
        var ctx: kotlin.coroutines.CoroutineContext = Dispatchers.IO
        // Moves the upstream onto the dispatcher; the dispatcher must not carry a job
        if (ctx[Job] != null) {
            val msg = "Flow context cannot contain job in it. Had $ctx"
            throw IllegalArgumentException(msg)
        }
        // A context equal to EmptyCoroutineContext keeps processed as it is, a FusibleFlow is rebuilt through o7.FlowCalls.fuse,
        // and any other flow is wrapped by flowOn.
        var flowOnContext = if (ctx == EmptyCoroutineContext) {
            processed
        } else if (processed is FusibleFlow) {
            o7.FlowCalls.fuse(processed, ctx, 0, null, 6)
        } else {
            processed.flowOn(ctx)
        }
        flowOnContext.collect(MutableStateCollector(1, state))
    }
}
