/*
 * Shows the address the view model was created with, sends a resend request on tap and reports its
 * result with a toast, and leaves by navigating up.
 */
package nu.veldezo.event_core.feature.email_validation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.feature.FeatureViewModelFactory

/** After registering or an unverified sign-in (arg email): asks to confirm the address; resend or continue back. */
class EmailValidationFragment : Fragment(R.layout.fragment_email_validation) {
    /**
     * The factory reads the email from the fragment arguments under the key email. If the key is
     * absent, creating the ViewModel throws.
     */
    val viewModel: EmailValidationViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.emailValidationMessage).text = getString(R.string.email_validation_message, viewModel.email)
        view.findViewById<View>(R.id.resendButton).setOnClickListener { viewModel.resend() }
        // navigateUp returns to the previous destination in the back stack instead of opening a
        // new one.
        view.findViewById<View>(R.id.continueButton).setOnClickListener { findNavController().navigateUp() }
        // Each emitted value shows one short toast: true shows the resent message and false shows
        // the failure message. The observer is tied to the view lifecycle, so no toast appears
        // after the view is gone.
        viewModel.resent.observe(viewLifecycleOwner) { sent ->
            Toast.makeText(requireContext(), if (sent) R.string.email_validation_resent else R.string.email_validation_resend_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
