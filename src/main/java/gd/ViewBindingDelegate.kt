// A fragment's view-binding property (viewbinding.ViewBindingProperty is one).
package gd

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

interface ViewBindingDelegate<T : Any> : ReadOnlyProperty<Fragment, T>
