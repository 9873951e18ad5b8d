// A MutableStateFlow(initial) whose value Java code reads and sets.
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class MutableFlow<T>(private val state: MutableStateFlow<T>) : Flow<T> by state {
    var value: T by state::value
}

object Flows {
    @JvmStatic
    fun <T> create(initial: T) = MutableFlow(MutableStateFlow(initial))
}
