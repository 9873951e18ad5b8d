// Stand-in for shortened androidx.lifecycle Transformations statics returning the MediatorLiveData alias.
package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.w0_2

object LiveDataTransforms {
    @JvmStatic
    fun map(source: LiveData<*>, fn: (Any?) -> Any?): w0_2<Any?> = w0_2<Any?>().apply { addSource(source) { value = fn(it) } }

    @JvmStatic
    fun distinctUntilChanged(source: LiveData<*>): w0_2<Any?> = w0_2<Any?>().apply {
        var set = false
        addSource(source) { if (!set || it != value) { set = true; value = it } }
    }
}
