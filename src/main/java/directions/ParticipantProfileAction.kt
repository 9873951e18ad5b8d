package directions

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.mylaps.eventapp.quadcitiesmarathon.R

/** To a locked participant's profile: the pin-code screen that unlocks (follows) it. */
data class ParticipantProfileAction(val participantId: Long) : NavDirections {
    override val actionId = R.id.action_global_followPinCodeFragment
    override val arguments get() = bundleOf("participantId" to participantId)
}
