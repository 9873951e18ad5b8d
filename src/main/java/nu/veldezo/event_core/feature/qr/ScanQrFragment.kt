package nu.veldezo.event_core.feature.qr

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util.AppUtils
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.data.model.ProfileQr
import nu.veldezo.event_core.feature.FeatureViewModelFactory

/** The QR screen: a profile QR code (also opened as the deep link eventapp://profile/{uid}) is looked up and its participant opened. */
class ScanQrFragment : Fragment(R.layout.fragment_scan_qr) {
    val viewModel: ScanQrViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        viewModel.loading.observe(viewLifecycleOwner) { progressBar.isVisible = it == true }
        AppUtils.observeOnce(viewModel.profile, viewLifecycleOwner) { findNavController().navigate(it.toDetailAction()) }
        val uid = arguments?.getString("uid")
        if (savedInstanceState == null && uid != null) {
            viewModel.lookup(ProfileQr(uid, requireArguments().getLong("event_id")))
        }
    }
}
