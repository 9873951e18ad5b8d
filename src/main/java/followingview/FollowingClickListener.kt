package followingview

import android.view.View
import androidx.navigation.NavController
import nu.veldezo.event_core.feature.following.FollowingFragment

/** Clicks of the following screen: 0 back, 1 and 3 find participants, 2 and 4 scan a QR code. */
class FollowingClickListener(private val fragment: FollowingFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> (fragment.navController.value as NavController).navigateUp()
            1, 3 -> fragment.navigateToFindParticipants()
            2, 4 -> fragment.navigateToScanQr()
            else -> throw IllegalStateException("case $index")
        }
    }
}
