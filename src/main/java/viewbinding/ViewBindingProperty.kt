// A fragment's view-binding property.
package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import binding.ViewBindingDelegate
import kotlin.properties.ReadOnlyProperty

/**
 * Property reads go to a ViewBindingDelegate built from this fragment and factory, with an empty
 * lambda as its third argument.
 */
open class ViewBindingProperty<T : Any>(fragment: Fragment, factory: (View) -> T) :
    ReadOnlyProperty<Fragment, T> by ViewBindingDelegate(fragment, factory, {}), gd.ViewBindingDelegate<T>
