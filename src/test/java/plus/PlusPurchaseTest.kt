/*
 * Loads in-app products through a Billing subclass that returns one ProductDetails, built by
 * reflection from JSON, and checks the product list in the view model's state. A first purchase
 * must leave paid false; after setPaidForTest(true), a second one must make it true. Finally the
 * plain Billing is put back, and a fresh load must still leave the same product list.
 */
package plus

import android.os.Looper
import app.billing.Billing
import app.di.TestApp
import app.model.ProductItem
import app.model.ProductType
import app.repository.ProfileRepository
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.feature.plus.subscribe.TracxPlusSubscribeFragmentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Tracx+ products and purchase over the real Play Billing client, which has no Play Store to bind here. */
@RunWith(RobolectricTestRunner::class)
class PlusPurchaseTest {
    @get:Rule
    val app = TestApp()

    /** ProductDetails has no public constructor: Play builds it from this JSON. */
    private val eventPass: ProductDetails = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        .newInstance("""{"productId":"tracx_plus_event","type":"inapp","title":"Tracx+ (App)","name":"Tracx+","description":"One event",
            "oneTimePurchaseOfferDetails":{"priceAmountMicros":4990000,"priceCurrencyCode":"EUR","formattedPrice":"€4.99"}}""")

    @Test
    fun productsLoadAndPurchaseStaysUnpaid() = runBlocking {
        val repository = app.module.profileRepositoryProvider.get() as ProfileRepository
        val viewModel = TracxPlusSubscribeFragmentViewModel(repository)
        // The billing is swapped on the same repository the view model was built with, so the
        // loader goes through this override.
        repository.billing = object : Billing(app.context) {
            // Only product lookup is overridden; purchasing still runs through the rest of Billing
            // as it is.
            override suspend fun queryProductDetails() = listOf(eventPass)
        }
        PlusProductsLoader(viewModel).load()
        // The values match the JSON's productId, name, description and formattedPrice; the in-app
        // type matches its type field.
        val products = listOf(ProductItem("tracx_plus_event", ProductType.Inapp, "Tracx+", "One event", "€4.99"))
        assertEquals(products, viewModel.state.value.products)

        PlusPurchaseStarter(viewModel).purchase()
        // Idling the main looper runs work that the purchase posted there before paid is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.state.value.paid)
        // Only after this flag is set must a second purchase turn paid true.
        repository.billing.setPaidForTest(true)
        PlusPurchaseStarter(viewModel).purchase()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.state.value.paid)

        // A plain Billing replaces the override, and the next load must still leave the product
        // list equal to the earlier one.
        repository.billing = Billing(app.context)
        PlusProductsLoader(viewModel).load()
        assertEquals(products, viewModel.state.value.products)
    }
}
