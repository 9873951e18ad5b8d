/*
 * Keeps one binding per fragment view. getValue builds it on the first read once the view exists.
 * An observer on each new view lifecycle runs the cleanup and drops the binding when that view is
 * destroyed, so the next view gets a fresh one.
 */
package binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A fragment's view binding, made from its view on first read; cleared (after onDestroyView) when the view is destroyed. */
class ViewBindingDelegate<T : Any>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> T,
    private val onDestroyView: (T) -> Unit,
) : ReadOnlyProperty<Fragment, T>, bindingdelegates.ViewBindingProperty<T> {
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // This is observed with the fragment as owner, and a null view owner (no view yet,
                // or the view is gone) is skipped.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding?.let(onDestroyView)
                            binding = null
                        }
                    })
                }
            }
        })
    }

    /**
     * requireView throws if this is read before onCreateView or after the view is gone.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: viewBindingFactory(thisRef.requireView()).also { binding = it }
}
