/*
 * The finished participant status, with its own colour and icon resources.
 */
package status

import com.mylaps.eventapp.quadcitiesmarathon.R
import participantstatus.ParticipantStatus

object FinishedStatus : ParticipantStatus(R.color.participant_status_finished, R.drawable.ic_participant_status_finished)
