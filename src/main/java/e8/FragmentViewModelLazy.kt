// Stand-in for a shortened library name: fragment-ktx createViewModelLazy, delegating to extensions.FragmentExtensions.
package e8

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object FragmentViewModelLazy {
    @JvmStatic
    fun <VM : ViewModel> fragmentViewModels(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        extrasProducer: () -> CreationExtras,
        factoryProducer: () -> ViewModelProvider.Factory,
    ): ViewModelLazy<VM> = extensions.FragmentExtensions.fragmentViewModels(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer)

    @JvmStatic
    fun resolveThemeColor(attr: Int, view: android.view.View): Int = helpers.FragmentHelpers.resolveColor(attr, view)
}
