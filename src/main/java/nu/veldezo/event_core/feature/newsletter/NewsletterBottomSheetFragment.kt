/*
 * Asks the newsletter question in a bottom sheet and closes once an answer is saved. Subscribe and
 * decline call answer with true or false. Later calls remindLater and closes at once. The answered
 * LiveData closes the sheet on success; on failure it shows an error toast and leaves the sheet
 * open for another try.
 */
package nu.veldezo.event_core.feature.newsletter

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import application.MyApplication
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.feature.FeatureViewModelFactory

/** Asks whether the user wants the newsletter (args isFromProfile, isGeneralUpdate); closes once answered. */
class NewsletterBottomSheetFragment : BottomSheetDialogFragment(R.layout.fragment_newsletter_bottom_sheet) {
    val viewModel: NewsletterViewModel by viewModels {
        FeatureViewModelFactory((requireActivity().application as MyApplication).component)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // With no arguments, or with isGeneralUpdate false, the layout's own message stays.
        if (args?.getBoolean("isGeneralUpdate") == true) view.findViewById<TextView>(R.id.newsletterMessage).setText(R.string.newsletter_general_update_message)
        val later = view.findViewById<View>(R.id.laterButton)
        // From the profile the user chose to answer now, so there is no reminder to postpone.
        later.visibility = if (args?.getBoolean("isFromProfile") == true) View.GONE else View.VISIBLE
        // remindLater writes the reminder time without a network call, so the sheet closes without
        // waiting on anything.
        later.setOnClickListener { viewModel.remindLater(); dismiss() }
        view.findViewById<View>(R.id.subscribeButton).setOnClickListener { viewModel.answer(true) }
        view.findViewById<View>(R.id.declineButton).setOnClickListener { viewModel.answer(false) }
        // Only answer sets answered, so the later button never reaches this observer.
        viewModel.answered.observe(viewLifecycleOwner) { saved ->
            if (saved) dismiss() else Toast.makeText(requireContext(), R.string.newsletter_error, Toast.LENGTH_SHORT).show()
        }
    }
}
