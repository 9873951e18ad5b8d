// The transform step of the compare screen's profile flow (emits each profile).
package collectors

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class ProfileFlowCollector(completion: Continuation<*>?, owner: Any, kind: Int) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, profile: Any?) = collector.emit(profile)
}
