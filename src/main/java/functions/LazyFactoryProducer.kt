// The factory producer of viewModels(): the lazily found owner's factory, else the fragment's.
package functions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class LazyFactoryProducer(fragment: Fragment, owner: Lazy<*>, index: Int) :
    () -> ViewModelProvider.Factory by producers.FactoryProducer(fragment, owner, index)
