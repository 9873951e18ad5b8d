// The producers of activityViewModels(): the host activity's store and factory.
package fragments

import androidx.fragment.app.Fragment

object FragmentViewModels {
    @JvmStatic
    fun defaultFactory(fragment: Fragment, expression: String) = fragment.requireActivity().defaultViewModelProviderFactory

    @JvmStatic
    fun viewModelStoreOf(fragment: Fragment, expression: String) = fragment.requireActivity().viewModelStore
}
