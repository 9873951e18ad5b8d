// Stand-in for shortened library statics: fragment-ktx createViewModelLazy (l) and Preconditions.checkState (c).
package e8

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.d2_2
import androidx.lifecycle.viewmodel.CreationExtras
import helpers.FragmentHelpers
import kotlin.reflect.KClass

object i_2 {
    @JvmStatic
    fun <VM : ViewModel> l(fragment: Fragment, viewModelClass: KClass<VM>, storeProducer: () -> ViewModelStore,
        extrasProducer: () -> CreationExtras, factoryProducer: () -> ViewModelProvider.Factory): d2_2<VM> =
        FragmentHelpers.viewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer)

    @JvmStatic
    fun c(expression: Boolean, message: String) = FragmentHelpers.checkState(expression, message)
}
