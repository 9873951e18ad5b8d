// Statics the fragments use: a state check as Hilt's Preconditions.checkState, fragment-ktx createViewModelLazy and
// MaterialColors.getColor.
package helpers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.color.MaterialColors
import kotlin.reflect.KClass

object FragmentHelpers {
    /**
     * Throws IllegalStateException with message when expression is false, and returns Unit
     * otherwise.
     */
    @JvmStatic
    fun checkState(expression: Boolean, message: String) = check(expression) { message }

    /**
     * The Lazy builds nothing until it is read. On the first read it asks storeProducer's store
     * for viewModelClass; if the store holds none, the view model is created with
     * factoryProducer's factory and extrasProducer's extras.
     */
    @JvmStatic
    fun <VM : ViewModel> viewModelLazy(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        extrasProducer: () -> CreationExtras,
        factoryProducer: () -> ViewModelProvider.Factory,
    ): Lazy<VM> = fragment.createViewModelLazy(viewModelClass, storeProducer, extrasProducer, factoryProducer)

    /**
     * Identical to viewModelLazy; both names reach the same call.
     */
    @JvmStatic
    fun <VM : ViewModel> createViewModelLazy(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        extrasProducer: () -> CreationExtras,
        factoryProducer: () -> ViewModelProvider.Factory,
    ) = viewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer)

    /**
     * Resolves attr in view's theme. MaterialColors.getColor throws IllegalArgumentException when
     * that theme does not set the attribute.
     */
    @JvmStatic
    fun resolveColor(attr: Int, view: View): Int = MaterialColors.getColor(view, attr)
}
