/*
 * Play Billing is wrapped in one BillingClient. Every public call first checks that the client is
 * ready, or starts a connection. Each asynchronous Play callback is turned into a suspend result
 * through await, which yields null on timeout or on a non-OK response. Two pieces of state are
 * shared between calls: the client's connection and the paid flag. The purchase listener sets
 * paid, and isPaid reads it before querying purchases.
 */
package app.billing

import android.content.Context
import app.main.MainActivityHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClient.ProductType.INAPP
import com.android.billingclient.api.BillingClient.ProductType.SUBS
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/** Tracx+ through Play Billing. Each call waits at most 5 s for Play; without Play (Robolectric) products are empty and the user unpaid. */
open class Billing(context: Context) {
    /**
     * Only the purchase listener, which sets it to true, and setPaidForTest write this; isPaid
     * reads it but never stores what its query finds.
     */
    private var paid = false
    /**
     * Only purchases in the PURCHASED state set the flag; pending ones do not.
     */
    private val client = BillingClient.newBuilder(context)
        .setListener { r, purchases -> if (r.responseCode == OK && purchases.orEmpty().any(::bought)) paid = true }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()

    /** Only tests call this. */
    fun setPaidForTest(value: Boolean) {
        paid = value
    }

    /**
     * && binds tighter than ||, so this is paid || (connected() && ...). any stops early, so SUBS
     * is queried only when no INAPP purchase is found, and a failed or timed-out query counts as
     * no purchases.
     */
    suspend fun isPaid(): Boolean = paid || connected() && listOf(INAPP, SUBS).any { type ->
        val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
        await<List<Purchase>> { done -> client.queryPurchasesAsync(params) { r, list -> done(list.takeIf { r.responseCode == OK }) } }.orEmpty().any(::bought)
    }

    /**
     * Each product is queried on its own, in PRODUCTS order. A product whose query fails or times
     * out adds nothing, so the result can hold a single entry or none.
     */
    open suspend fun queryProductDetails(): List<ProductDetails> = if (!connected()) emptyList() else PRODUCTS.flatMap { (id, type) ->
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        await<List<ProductDetails>> { done -> client.queryProductDetailsAsync(params) { r, list -> done(list.takeIf { r.responseCode == OK }) } }.orEmpty()
    }

    /** Opens Play's purchase sheet over the main activity; false without one or without Play. */
    suspend fun launch(details: ProductDetails, offerToken: String?): Boolean {
        val activity = MainActivityHolder.activity ?: return false
        if (!connected()) return false
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        offerToken?.let(product::setOfferToken)
        // OK means only that Play showed the sheet; the purchase outcome arrives later through the
        // client's listener.
        return client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()).responseCode == OK
    }

    /**
     * A timed-out connect makes await return null, and null == true is false, so a timeout counts
     * as not connected.
     */
    private suspend fun connected(): Boolean = client.isReady || await { done ->
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(r: BillingResult) = done(r.responseCode == OK)
            // A disconnect after a finished setup calls done a second time.
            override fun onBillingServiceDisconnected() = done(false)
        })
    } == true

    private fun bought(p: Purchase) = p.purchaseState == Purchase.PurchaseState.PURCHASED

    /**
     * The isActive check and runCatching absorb callbacks that arrive after a resume or after the
     * 5000 ms timeout, such as a second call to done.
     */
    private suspend fun <T> await(start: ((T?) -> Unit) -> Unit): T? =
        withTimeoutOrNull(5000) { suspendCancellableCoroutine { c -> start { if (c.isActive) runCatching { c.resume(it) } } } }

    private companion object {
        /**
         * Each pair is a product id and its Play product type, destructured in
         * queryProductDetails.
         */
        val PRODUCTS = listOf("tracx_plus" to SUBS, "tracx_plus_event" to INAPP)
    }
}
