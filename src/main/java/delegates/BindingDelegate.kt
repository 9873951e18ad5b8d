// A fragment's view-binding property delegate.
package delegates

import android.view.View
import androidx.fragment.app.Fragment
import binding.ViewBindingDelegate
import kotlin.properties.ReadOnlyProperty

/**
 * Open so subclasses can fix the factory and teardown. The ViewBindingDelegate expression runs
 * once per instance, and every read goes through it.
 */
open class BindingDelegate<T : Any>(fragment: Fragment, factory: (View) -> T, onDestroyView: (T) -> Unit) :
    ReadOnlyProperty<Fragment, T> by ViewBindingDelegate(fragment, factory, onDestroyView)
