// A fragment's view-model lazy, as fragment-ktx's createViewModelLazy makes it.
package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Builds the same lazy as FragmentUtils.createViewModelLazy and forwards colour lookups to
 * FragmentHelpers.
 */
object FragmentExtensions {
    /**
     * Nothing runs until the lazy's value is first read. ViewModelLazy takes the factory producer
     * before the extras producer, so the order here differs from this method's parameters.
     */
    @JvmStatic
    fun <VM : ViewModel> fragmentViewModels(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        extrasProducer: () -> CreationExtras,
        factoryProducer: () -> ViewModelProvider.Factory,
    ): ViewModelLazy<VM> = ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)

    /**
     * attr is a theme attribute id, which is resolved against the given view's context by
     * FragmentHelpers.
     */
    @JvmStatic
    fun resolveColor(attr: Int, view: android.view.View): Int = helpers.FragmentHelpers.resolveColor(attr, view)
}
