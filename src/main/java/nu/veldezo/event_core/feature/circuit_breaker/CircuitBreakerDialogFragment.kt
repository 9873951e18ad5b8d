/*
 * Builds an AlertDialog whose message is refreshed from the view model's time-left LiveData and
 * which dismisses itself when finish becomes true.
 */
package nu.veldezo.event_core.feature.circuit_breaker

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.feature.FeatureViewModelFactory

/** Opened on a circuit-breaker (503) error: shows the countdown and closes itself when it ends. */
class CircuitBreakerDialogFragment : DialogFragment() {
    val viewModel: CircuitBreakerDialogViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // AlertDialog hides its message view when it is created without a message, so the empty
        // string keeps that view present for the later setMessage calls.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.circuit_breaker_title)
            .setMessage("")
            .create()
        // The fragment itself is the lifecycle owner because a dialog built this way has no
        // fragment view. Each tick replaces the whole message.
        viewModel.timeLeft.observe(this) { dialog.setMessage(getString(R.string.circuit_breaker_message, it)) }
        // Only true dismisses the dialog; the initial false does nothing.
        viewModel.finish.observe(this) { if (it) dismiss() }
        return dialog
    }
}
