// Stand-in for shortened library statics: fragment-ktx createViewModelLazy, Preconditions.checkState, a theme colour lookup.
package e8

object Utils {
    @JvmStatic
    fun <VM : androidx.lifecycle.ViewModel> fragmentViewModels(fragment: androidx.fragment.app.Fragment, viewModelClass: kotlin.reflect.KClass<VM>,
        storeProducer: () -> androidx.lifecycle.ViewModelStore, extrasProducer: () -> androidx.lifecycle.viewmodel.CreationExtras,
        factoryProducer: () -> androidx.lifecycle.ViewModelProvider.Factory) = i_2.l(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer)

    @JvmStatic
    fun checkState(expression: Boolean, message: String) = i_2.c(expression, message)

    @JvmStatic
    fun resolveThemeColor(attr: Int, view: android.view.View): Int = FragmentViewModelLazy.resolveThemeColor(attr, view)
}
