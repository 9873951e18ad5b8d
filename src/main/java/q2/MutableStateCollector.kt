package q2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/** Merged flow collectors; the index picks the body. 1: write the value into the MutableState target. */
class MutableStateCollector(private val index: Int, private val target: Any?) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (index) {
            else -> (target as MutableState<Any?>).value = value
        }
    }
}
