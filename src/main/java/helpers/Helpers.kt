// Stand-in for shortened library statics under another name: the same as FragmentHelpers.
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
    fun checkState(expression: Boolean, message: String) = FragmentHelpers.checkState(expression, message)

    @JvmStatic
    fun <VM : ViewModel> createViewModelLazy(f: Fragment, c: KClass<VM>, s: () -> ViewModelStore, e: () -> CreationExtras, p: () -> ViewModelProvider.Factory) =
        FragmentHelpers.viewModelLazy(f, c, s, e, p)

    @JvmStatic
    fun resolveColor(attr: Int, view: View) = FragmentHelpers.resolveColor(attr, view)
}
