package directions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.mylaps.eventapp.quadcitiesmarathon.R

object NavGraphIds {
    @JvmField
    val DEFAULT = R.navigation.main_nav_graph
}

/** To the location permission screen. */
class SimpleDirections : NavDirections {
    override val actionId = R.id.action_global_locationPermissionFragment
    override val arguments = Bundle()
}

/** To the newsletter sheet. */
data class FlagDirections(val isFromProfile: Boolean, val isGeneralUpdate: Boolean) : NavDirections {
    override val actionId = R.id.action_global_newsletterBottomSheetFragment
    override val arguments get() = bundleOf("isFromProfile" to isFromProfile, "isGeneralUpdate" to isGeneralUpdate)
}

/** To live tracking, following a participant of an event. */
data class RaceDirections(val participantId: Long, val eventId: Long) : NavDirections {
    override val actionId = R.id.action_global_tracking
    override val arguments get() = bundleOf("participant_id" to participantId, "event_id" to eventId)
}

/** To an article of the event. */
data class EventDirections(val id: Long) : NavDirections {
    override val actionId = R.id.action_global_articleFragment
    override val arguments get() = bundleOf("article_id" to id)
}
