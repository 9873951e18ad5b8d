// Stand-in for Hilt's DefaultViewModelFactories (shortened name).
package w9

object HiltFactories {
    @JvmStatic
    fun createFactory(fragment: androidx.fragment.app.Fragment, delegate: androidx.lifecycle.ViewModelProvider.Factory) =
        factories.ViewModelFactories.forFragment(fragment, delegate)
}
