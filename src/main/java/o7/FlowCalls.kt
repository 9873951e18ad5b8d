// kotlinx.coroutines.flow calls of the flow lambdas: distinctUntilChanged, emitAll and FusibleFlow.fuse.
package o7

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.FusibleFlow

@OptIn(InternalCoroutinesApi::class)
object FlowCalls {
    fun distinctUntilChanged(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()

    suspend fun emitAll(flow: Flow<Any?>, collector: FlowCollector<Any?>) = collector.emitAll(flow)

    fun fuse(flow: FusibleFlow<Any?>, context: CoroutineContext, capacity: Int, overflow: BufferOverflow?, defaults: Int): Flow<Any?> = flow.fuse(context)
}
