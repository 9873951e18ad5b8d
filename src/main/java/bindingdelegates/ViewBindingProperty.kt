// A fragment's view-binding property (binding.ViewBindingDelegate is one).
package bindingdelegates

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

interface ViewBindingProperty<T : Any> : ReadOnlyProperty<Fragment, T>
