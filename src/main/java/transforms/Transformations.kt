// Stand-in for a shortened library name: androidx.lifecycle Transformations.map, giving the mediator type the callers use.
package transforms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object Transformations {
    @JvmStatic
    fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): MediatorLiveData<Y> =
        MediatorLiveData<Y>().apply { addSource(source) { value = transform(it) } }
}
