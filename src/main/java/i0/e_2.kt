// Stand-in for shortened androidx.lifecycle statics: Transformations switchMap (x), map (q) and distinctUntilChanged (f), as mediators.
package i0

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.MediatorLiveData

object e_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <X, Y> x(source: LiveData<X>, transform: (X) -> Any?): MediatorLiveData<Y> = mediator(source.switchMap { transform(it) as LiveData<Y>? })

    @JvmStatic
    fun <X, Y> q(source: LiveData<X>, transform: (X) -> Y): MediatorLiveData<Y> = mediator(source.map(transform))

    @JvmStatic
    fun <X> f(source: LiveData<X>): MediatorLiveData<X> = mediator(source.distinctUntilChanged())

    private fun <T> mediator(source: LiveData<T>) = MediatorLiveData<T>().apply { addSource(source) { value = it } }
}
