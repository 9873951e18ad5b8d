// The fragments' view-model lazy and colour lookup, as FragmentHelpers.
package helpers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object Helpers {
    @JvmStatic
    fun <VM : ViewModel> createViewModelLazy(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        extrasProducer: () -> CreationExtras,
        factoryProducer: () -> ViewModelProvider.Factory,
    ) = FragmentHelpers.viewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer)

    @JvmStatic
    fun resolveColor(attr: Int, view: View) = FragmentHelpers.resolveColor(attr, view)
}
