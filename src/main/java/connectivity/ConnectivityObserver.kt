/*
 * A fragment lifecycle callback that checks the active network each time a fragment resumes. When
 * there is none, it posts the no-connection text to the shared snackbar messages. Every resume
 * while offline posts the message again.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.mylaps.eventapp.quadcitiesmarathon.R
import snackbar.SnackbarEvents

/** Tells the user, when a screen resumes, that the device is offline. */
class ConnectivityObserver : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        val manager = f.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (manager.activeNetwork == null) SnackbarEvents.messages.value = f.getString(R.string.network_error_no_connection)
    }
}
