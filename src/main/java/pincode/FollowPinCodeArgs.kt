package pincode

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the follow-by-pin-code screen: the participant to follow and a code to start with. */
data class FollowPinCodeArgs(@JvmField val participantId: Long, @JvmField val pinCode: String = "") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FollowPinCodeArgs(bundle.getLong("participantId"), bundle.getString("pinCode") ?: "")
    }
}
