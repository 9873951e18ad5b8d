package c

import androidx.activity.OnBackPressedCallback
import nu.veldezo.event_core.feature.selfie.SelfieFragment

/** System back on the selfie screen: closes the preview first. */
class BackCallback(private val fragment: SelfieFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = fragment.handleBack()
}
