@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.flow

import androidx.compose.runtime.MutableState
import q2.MutableStateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class FlowCollectLambda(
    private val source: suspend () -> Flow<Any?>,
    private val state: MutableState<ResultState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val sourceBlock = FlowSourceLambda(source)
        val upstream = kotlinx.coroutines.flow.flow(sourceBlock)
        val cancel = FlowCancelLambda()
        val processed = upstream.catch(cancel).distinctUntilChanged()
        var ctx: kotlin.coroutines.CoroutineContext = Dispatchers.IO
        // Moves the upstream onto the dispatcher; the dispatcher must not carry a job
        if (ctx[Job] != null) {
            val msg = "Flow context cannot contain job in it. Had $ctx"
            throw IllegalArgumentException(msg)
        }
        // A context equal to EmptyCoroutineContext keeps processed as it is, a FusibleFlow is rebuilt through fuse,
        // and any other flow is wrapped by flowOn.
        var flowOnContext = if (ctx == EmptyCoroutineContext) {
            processed
        } else if (processed is FusibleFlow) {
            processed.fuse(ctx)
        } else {
            processed.flowOn(ctx)
        }
        flowOnContext.collect(MutableStateCollector(1, state))
    }
}
