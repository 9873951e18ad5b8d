// androidx.lifecycle's map and distinctUntilChanged, typed MediatorLiveData as the view models' fields are.
package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object LiveDataTransforms {
    @JvmStatic
    fun map(source: LiveData<*>, fn: (Any?) -> Any?): MediatorLiveData<Any?> = MediatorLiveData<Any?>().apply { addSource(source) { value = fn(it) } }

    @JvmStatic
    fun distinctUntilChanged(source: LiveData<*>): MediatorLiveData<Any?> = MediatorLiveData<Any?>().apply {
        var set = false
        addSource(source) { if (!set || it != value) { set = true; value = it } }
    }
}
