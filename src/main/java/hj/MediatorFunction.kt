// Merged lambda (case 4): the favourite events cache row's events, or none, as the mediator's value.
package hj

import androidx.lifecycle.MediatorLiveData
import nu.veldezo.event_core.data.model.FavouriteEventsCache

class MediatorFunction(private val mediator: MediatorLiveData<Any?>, @Suppress("UNUSED_PARAMETER") index: Int) : (Any?) -> Unit {
    override fun invoke(row: Any?) {
        mediator.value = (row as FavouriteEventsCache?)?.events.orEmpty()
    }
}
