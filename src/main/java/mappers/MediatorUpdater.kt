package mappers

import androidx.lifecycle.MediatorLiveData

/** A source callback of a MediatorLiveData: each value of the source becomes the mediator's value. */
class MediatorUpdater(private val mediator: MediatorLiveData<Any?>, @Suppress("UNUSED_PARAMETER") index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        mediator.value = value
    }
}
