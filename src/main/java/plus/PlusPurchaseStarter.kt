package plus

import androidx.lifecycle.viewModelScope
import timber.log.Timber as Logger
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.plus.subscribe.TracxPlusSubscribeFragmentViewModel

/*
 * PLUS PURCHASE STARTER — Initiates a purchase for a selected Tracx+ product
 *
 * How it works:
 * 1. Determines which product to purchase (selected one or default to first)
 * 2. Looks up the ProductDetails from the billing system using the product ID
 * 3. If the product is in-app (non-subscription), starts a one-time purchase
 * 4. If the product is a subscription, starts a subscription purchase
 *
 * Error handling:
 * - If no product is selected or available, does nothing
 * - If no matching ProductDetails is found, logs e() and does not crash
 */
class PlusPurchaseStarter(
    /** ViewModel provides access to billing and the coroutine scope */
    private val viewModel: TracxPlusSubscribeFragmentViewModel,
) {

    /**
     * Starts the purchase flow for the selected product.
     */
    suspend fun purchase() {
        // Step 1: Figure out which product to buy
        val id = viewModel.state.value.selectedProduct?.id
            ?: viewModel.state.value.products.firstOrNull()?.id
            ?: return

        // Step 2: Find the matching ProductDetails from the billing system
        val productDetail = viewModel.profileRepository.billing
            .queryProductDetails()
            .find { it.productId == id }

        // Product details are queried again rather than taken from state. A selected or
        // first-listed id that billing no longer returns stops here with only a log.
        if (productDetail == null) {
            Logger.e("Could not find ProductDetails to make purchase.")
            return
        }

        // Step 3: Start the appropriate purchase flow
        // In-app products are one-time purchases; subscriptions are recurring
        if (productDetail.productType == BillingClient.ProductType.INAPP) {
            // Launching in viewModelScope ties the purchase to the ViewModel. purchase() returns
            // before the flow finishes, and cancelling the caller does not stop it.
            viewModel.viewModelScope.launch {
                purchaseInapp(productDetail, viewModel)
            }
        } else {
            // Any product type that is not INAPP goes down the subscription path.
            viewModel.viewModelScope.launch {
                purchaseSubscription(productDetail, viewModel)
            }
        }
    }
}
