package permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mylaps.eventapp.quadcitiesmarathon.R

/** After a refused permission: explains why [message] needs it and offers the app's settings, where it can still be allowed. */
class PermissionRequest(private val fragment: Fragment, private val message: Int) {
    fun launch() {
        val context = fragment.requireContext()
        MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(R.string.scan_qr_settings) { _, _ ->
                fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
