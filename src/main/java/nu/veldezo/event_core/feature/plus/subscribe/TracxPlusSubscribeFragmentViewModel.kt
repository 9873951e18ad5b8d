/*
 * Holds the subscribe screen's state in one flow. It starts with no products, nothing selected and
 * unpaid, and other classes load products and record purchases into it.
 */
package nu.veldezo.event_core.feature.plus.subscribe

import androidx.lifecycle.ViewModel
import app.model.ProductItem
import app.repository.ProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow

/** Tracx+ products and purchase state; plus.PlusProductsLoader and plus.PlusPurchaseStarter fill it. */
class TracxPlusSubscribeFragmentViewModel(val profileRepository: ProfileRepository) : ViewModel() {
    data class State(val products: List<ProductItem> = emptyList(), val selectedProduct: ProductItem? = null, val paid: Boolean = false)

    val state = MutableStateFlow(State())
}
