// Stand-in for a shortened library name: a fragment's view-binding delegate, as the setup wizard's fields name it.
package viewbinding

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

interface FragmentBindingDelegate<T> : ReadOnlyProperty<Fragment, T>
