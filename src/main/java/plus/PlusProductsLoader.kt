package plus

import timber.log.Timber as Logger
import app.model.ProductItem
import app.model.ProductType
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.flow.update
import nu.veldezo.event_core.feature.plus.subscribe.TracxPlusSubscribeFragmentViewModel

/*
 * PLUS PRODUCTS LOADER — Loads Tracx+ product details from the billing system
 *
 * How it works:
 * 1. Queries the billing system for available product details (price, name, type)
 * 2. If no products are found, logs an error and returns
 * 3. Transforms the raw product data into our ProductItem display model
 * 4. Updates the ViewModel's state so the UI shows the product buttons
 *
 * Error handling:
 * - If no products are returned, logs e() and leaves the list unchanged
 */
@Suppress("CognitiveComplexMethod")
class PlusProductsLoader(private val viewModel: TracxPlusSubscribeFragmentViewModel) {

    /**
     * Loads product details from the billing system and converts them to ProductItem models.
     */
    suspend fun load() {
        // Step 1: Query the billing system for product details
        val productDetails = viewModel.profileRepository.billing.queryProductDetails()
        if (productDetails.isEmpty()) {
            Logger.e("Could not find ProductDetails to make purchase.")
            // Returning here leaves state.products unchanged, so a list loaded earlier stays in
            // place rather than being cleared.
            return
        }

        // Step 2: Convert raw ProductDetails to our ProductItem display model
        val products = productDetails.map { productDetail ->
            ProductItem(
                id = productDetail.productId,
                type = when (productDetail.productType) {
                    // Every type other than INAPP is treated as a subscription, including any type
                    // this check does not name.
                    BillingClient.ProductType.INAPP -> ProductType.Inapp
                    else -> ProductType.Subscription
                },
                name = productDetail.name,
                description = productDetail.description,
                formattedPrice = when (productDetail.productType) {
                    // Only the first subscription offer and its first pricing phase are read, and
                    // other offers never show. A null at any step, or a missing one-time offer,
                    // falls back to "N/A".
                    BillingClient.ProductType.INAPP -> productDetail.oneTimePurchaseOfferDetails?.formattedPrice
                    else -> productDetail.subscriptionOfferDetails?.getOrNull(0)
                        ?.pricingPhases
                        ?.pricingPhaseList
                        ?.getOrNull(0)
                        ?.formattedPrice
                } ?: "N/A",
            )
        }

        // Step 3: Update the UI state so the buttons appear
        viewModel.state.update { it.copy(products = products) }
    }
}
