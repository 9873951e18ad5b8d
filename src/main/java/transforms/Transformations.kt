// androidx.lifecycle's Transformations.map, typed MediatorLiveData as the callers' fields are.
package transforms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object Transformations {
    @JvmStatic
    fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): MediatorLiveData<Y> =
        MediatorLiveData<Y>().apply { addSource(source) { value = transform(it) } }
}
