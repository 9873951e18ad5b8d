// Stand-in for Hilt's DefaultViewModelFactories under another name: the same as ViewModelFactories.
package factories

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

object DefaultFactories {
    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory) = ViewModelFactories.forFragment(fragment, delegate)
}
