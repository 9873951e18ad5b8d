package participantstatus

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.mylaps.eventapp.quadcitiesmarathon.R

/** What a participant is doing now, with the colour and icon of its status badge. */
abstract class ParticipantStatus(@JvmField @ColorRes val colorRes: Int, @JvmField @DrawableRes val iconRes: Int)

object NoStatus : ParticipantStatus(R.color.participant_status_none, R.drawable.ic_participant_status_none)

object LiveStatus : ParticipantStatus(R.color.participant_status_live, R.drawable.ic_participant_status_live)

object PausedStatus : ParticipantStatus(R.color.participant_status_paused, R.drawable.ic_participant_status_paused)
