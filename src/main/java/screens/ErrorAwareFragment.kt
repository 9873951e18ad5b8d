package screens

import alerts.AlertBanner
import androidx.fragment.app.Fragment

/** A screen that shows network errors in an alert banner (app.ui.callbacks.ActionDispatcher case 28). No screen extends it. */
open class ErrorAwareFragment : Fragment() {
    @JvmField
    val alertBanner: Lazy<AlertBanner> = lazy { AlertBanner(requireView()) }

    companion object {
        const val ID = 0
    }
}
