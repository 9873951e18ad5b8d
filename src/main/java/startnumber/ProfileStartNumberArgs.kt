package startnumber

import android.os.Bundle
import androidx.navigation.NavArgs

/** The start-number sheet's argument: a number to connect, or null. */
data class ProfileStartNumberArgs(val startNumber: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ProfileStartNumberArgs(bundle.getString("startNumber"))
    }
}
