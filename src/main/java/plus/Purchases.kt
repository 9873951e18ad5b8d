package plus

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.update
import nu.veldezo.event_core.feature.plus.subscribe.TracxPlusSubscribeFragmentViewModel

/** Starts Play's purchase of [details], then records whether Tracx+ is paid. */
suspend fun purchaseInapp(details: ProductDetails, viewModel: TracxPlusSubscribeFragmentViewModel) = purchase(details, null, viewModel)

/** As purchaseInapp, with the first subscription offer. */
suspend fun purchaseSubscription(details: ProductDetails, viewModel: TracxPlusSubscribeFragmentViewModel) =
    purchase(details, details.subscriptionOfferDetails?.firstOrNull()?.offerToken, viewModel)

private suspend fun purchase(details: ProductDetails, offerToken: String?, viewModel: TracxPlusSubscribeFragmentViewModel) {
    val billing = viewModel.profileRepository.billing
    billing.launch(details, offerToken)
    val paid = billing.isPaid()
    viewModel.state.update { it.copy(paid = paid) }
}
