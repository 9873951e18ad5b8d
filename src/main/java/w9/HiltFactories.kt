// Hilt's DefaultViewModelFactories.createFactory as the fragments call it.
package w9

object HiltFactories {
    @JvmStatic
    fun createFactory(fragment: androidx.fragment.app.Fragment, delegate: androidx.lifecycle.ViewModelProvider.Factory) =
        factories.ViewModelFactories.forFragment(fragment, delegate)
}
