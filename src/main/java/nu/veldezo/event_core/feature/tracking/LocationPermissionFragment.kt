package nu.veldezo.event_core.feature.tracking

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Asks for location access (also in the background) once GPS tracking is on, then goes back. */
class LocationPermissionFragment : Fragment() {
    private var asked = false
    private val request = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { findNavController().navigateUp() }

    override fun onStart() {
        super.onStart()
        if (!asked) {
            asked = true
            request.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION))
        }
    }
}
