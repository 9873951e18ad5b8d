/*
 * Shows the QR bitmap from its own view model, built through the app component's factory. Each new
 * bitmap replaces the image, and null clears it.
 */
package nu.veldezo.event_core.feature.profile.qr

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import application.MyApplication
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.feature.FeatureViewModelFactory

/** Shows the profile's QR code, for others to scan and follow it. */
class ProfileQrBottomSheetFragment : BottomSheetDialogFragment(R.layout.fragment_profile_qr_bottom_sheet) {
    /**
     * This view model belongs to the sheet itself, not to the profile screen.
     */
    val viewModel: ProfileQrViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val image = view.findViewById<ImageView>(R.id.qrImage)
        viewModel.qrCode.observe(viewLifecycleOwner) { image.setImageBitmap(it) }
    }
}
