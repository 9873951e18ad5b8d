package nu.veldezo.event_core.feature.qr

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import scanning.QrScanCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util.AppUtils
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import devicecamera.QrScannerView
import followers.UiEventDispatcher
import nu.veldezo.event_core.data.model.ProfileQr
import nu.veldezo.event_core.feature.FeatureViewModelFactory
import permission.PermissionRequest
import kotlin.reflect.KProperty

/** The QR screen: the camera scans a profile QR code (eventapp://profile/{uid}?event_id=, also opened as that deep link), which is looked up and its participant opened. */
class ScanQrFragment : Fragment(R.layout.fragment_scan_qr) {
    class Binding(view: View) {
        @JvmField val scanner: QrScannerView = view.findViewById(R.id.scanner)
    }

    val viewModel: ScanQrViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }

    /** After the camera was refused: the way to the app settings (UiEventDispatcher case 9). */
    @JvmField val permissionLauncher: Lazy<PermissionRequest> = lazy { PermissionRequest(this, R.string.scan_qr_camera_needed) }

    @Suppress("UNCHECKED_CAST")
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission(), UiEventDispatcher(9, this) as ActivityResultCallback<Boolean>)

    fun getBinding() = Binding(requireView())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        viewModel.loading.observe(viewLifecycleOwner) { progressBar.isVisible = it == true }
        AppUtils.observeOnce(viewModel.profile, viewLifecycleOwner) { findNavController().navigate(it.toDetailAction()) }
        val uid = arguments?.getString("uid")
        if (uid != null) {
            if (savedInstanceState == null) viewModel.lookup(ProfileQr(uid, requireArguments().getLong("event_id")))
        } else {
            // The scanner starts once the camera is allowed (UiEventDispatcher case 9).
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    /** A scanned code: a profile QR code is looked up; after anything else, or a profile that is not found, scanning goes on. */
    fun onQrDecoded(text: String) {
        val uri = Uri.parse(text)
        val uid = uri.takeIf { it.scheme == "eventapp" && it.host == "profile" }?.lastPathSegment ?: return scan()
        val found = viewModel.profile.value
        viewModel.lookup(ProfileQr(uid, uri.getQueryParameter("event_id")?.toLongOrNull() ?: AppConfig.getEventId() ?: 0L))
            .invokeOnCompletion { if (viewModel.profile.value === found && view != null) scan() }
    }

    private fun scan() = getBinding().scanner.start(QrScanCallback(1, this))

    companion object {
        @JvmField val properties = arrayOf<KProperty<*>>()
    }
}
