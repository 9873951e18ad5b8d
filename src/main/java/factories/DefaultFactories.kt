// A Hilt fragment's default view-model factory, as ViewModelFactories.forFragment.
package factories

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

object DefaultFactories {
    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory) = ViewModelFactories.forFragment(fragment, delegate)
}
