// A fragment's view-model lazy, as fragment-ktx's createViewModelLazy makes it.
package fragmentutils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Java entry point for building a view-model lazy the way fragment-ktx does.
 */
object FragmentUtils {
    /**
     * The view model is resolved only on the first read of value, when the producers run and the
     * store returns an existing instance or a new one. ViewModelLazy takes the factory before the
     * extras.
     */
    @JvmStatic
    fun <VM : ViewModel> createViewModelLazy(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        extrasProducer: () -> CreationExtras,
        factoryProducer: () -> ViewModelProvider.Factory,
    ): ViewModelLazy<VM> = ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
}
