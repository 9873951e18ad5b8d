package nu.veldezo.event_core.feature.share_result

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.feature.FeatureViewModelFactory

/** Share-result screen: the result card page, a Share button that asks the page for its image, and Close. */
class ShareResultFragment : Fragment(R.layout.fragment_share_result) {
    val viewModel: ShareResultViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.participantId // created here with the app factory; the page reads it from this store
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.shareResultPage, ScreenSlideShareResultEventFragment()).commit()
        }
        view.findViewById<View>(R.id.shareButton).setOnClickListener {
            childFragmentManager.setFragmentResult(ScreenSlideShareResultEventFragment.SHARE, Bundle())
        }
        view.findViewById<View>(R.id.closeButton).setOnClickListener { findNavController().navigateUp() }
    }
}
