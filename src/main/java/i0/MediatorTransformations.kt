// androidx.lifecycle Transformations switchMap, map and distinctUntilChanged for Java callers, as mediators.
package i0

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.MediatorLiveData

object MediatorTransformations {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <X, Y> switchMap(source: LiveData<X>, transform: (X) -> Any?): MediatorLiveData<Y> = mediator(source.switchMap { transform(it) as LiveData<Y>? })

    @JvmStatic
    fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): MediatorLiveData<Y> = mediator(source.map(transform))

    @JvmStatic
    fun <X> distinctUntilChanged(source: LiveData<X>): MediatorLiveData<X> = mediator(source.distinctUntilChanged())

    /**
     * Each result is a new mediator that copies the transformed source's values. It receives them
     * only while it has active observers, as addSource requires.
     */
    private fun <T> mediator(source: LiveData<T>) = MediatorLiveData<T>().apply { addSource(source) { value = it } }
}
