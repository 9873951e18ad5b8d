// Stand-in for a shortened library name: androidx.lifecycle Transformations.map, giving the mediator type the callers use.
package transforms

import androidx.lifecycle.LiveData
import androidx.lifecycle.w0_2

object Transformations {
    @JvmStatic
    fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): w0_2<Y> =
        w0_2<Y>().apply { m(source) { value = transform(it) } }
}
