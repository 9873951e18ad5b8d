// Helpers of one-shot events and view bindings: trigger posts a one-shot event.
package ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import events.OneShotLiveData

object Extensions {
    @JvmStatic
    fun trigger(event: OneShotLiveData<Boolean>) = event.setValue(true)

    @JvmStatic
    fun <T : Any> viewBinding(fragment: Fragment, bind: (View) -> T) = binding.FragmentBindingProperty(fragment, bind)

    /** A stream that hands each value set on [source] to observeEvent once (not again to a new view). */
    @JvmStatic
    fun <T> asSingleEvent(source: MutableLiveData<T>): MediatorLiveData<T?> = MediatorLiveData<T?>().apply { addSource(source) { value = it } }

    @JvmStatic
    fun observeEvent(event: LiveData<*>, owner: LifecycleOwner, handle: (Any?) -> Unit) = event.observe(owner) { value ->
        if (value != null) {
            @Suppress("UNCHECKED_CAST")
            (event as? MutableLiveData<Any?>)?.value = null
            handle(value)
        }
    }
}
