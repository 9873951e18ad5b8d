package startnumber

import android.os.Bundle
import com.mylaps.eventapp.quadcitiesmarathon.R
import androidx.navigation.NavDirections

/** The global action to the start-number sheet, with the number to connect (or null). */
data class StartNumberDirections(val startNumber: String?) : NavDirections {
    override val actionId get() = R.id.action_global_profileStartNumberBottomSheetFragment
    override val arguments get() = Bundle().apply { putString("startNumber", startNumber) }
}
