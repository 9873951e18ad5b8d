// Stand-in for a shortened androidx.lifecycle name: f(vm) = the view model's viewModelScope.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object u1_2 {
    @JvmStatic
    fun f(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
