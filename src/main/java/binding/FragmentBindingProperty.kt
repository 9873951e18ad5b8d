// A fragment's view-binding property delegate that does nothing more when the view is destroyed.
package binding

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

class FragmentBindingProperty<T : Any>(fragment: Fragment, bind: (View) -> T) :
    ReadOnlyProperty<Fragment, T> by ViewBindingDelegate(fragment, bind, {})
