// Stand-in for shortened androidx.lifecycle Transformations statics returning the MediatorLiveData alias.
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
