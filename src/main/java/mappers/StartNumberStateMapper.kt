package mappers

import startnumber.StartNumberAvailable
import startnumber.StartNumberInvalid

/** Pair(participant, start-number state) -> whether a number can be connected: no participant yet and the event allows it. */
class StartNumberStateMapper(@Suppress("UNUSED_PARAMETER") index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val (participant, state) = value as Pair<*, *>
        return participant == null && (state === StartNumberAvailable || state is StartNumberInvalid)
    }
}
