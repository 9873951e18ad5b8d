package participantstatus

import android.content.Context
import com.mylaps.eventapp.quadcitiesmarathon.R
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.RaceState
import status.FinishedStatus
import util.Extensions

/** A participant's progress at one moment: the share of the race done and the age of the latest passing. */
class LiveProgress(@JvmField val participant: Participant, @JvmField val secondsSinceLastUpdate: Long, val progress: Int) {

    /** Badge text: live with the age of the last update, finished with the race time, else the race status. */
    fun liveStatusText(context: Context): String = when (participant.status) {
        LiveStatus -> {
            val minutes = secondsSinceLastUpdate / 60
            when {
                minutes < 1 -> context.getString(R.string.participant_status_live)
                minutes < 60 -> context.getString(R.string.participant_status_live_minutes, minutes)
                else -> context.getString(R.string.participant_status_live_hours, minutes / 60)
            }
        }
        FinishedStatus -> raceTime()?.let { context.getString(R.string.participant_status_finished_in, Extensions.formatDuration(it)) }
            ?: context.getString(R.string.participant_status_finished)
        else -> statusText(context, null)
    }

    /** The race status: the start time before the race, the share done during it, the result after it; [zone] null = the device's. */
    fun statusText(context: Context, zone: ZoneId?): String = when (participant.state) {
        ParticipantState.BEFORE -> context.getString(
            R.string.participant_status_starts,
            Extensions.formatTime(participant.start, zone ?: ZoneId.systemDefault()),
        )
        ParticipantState.DID_NOT_START -> context.getString(R.string.participant_status_did_not_start)
        ParticipantState.DURING, ParticipantState.RESUMED -> context.getString(R.string.participant_status_racing, progress)
        ParticipantState.PAUSED -> context.getString(R.string.participant_status_paused_short)
        ParticipantState.AFTER, ParticipantState.FINISHED -> context.getString(R.string.participant_status_finished)
        ParticipantState.DID_NOT_FINISH -> context.getString(R.string.participant_status_did_not_finish)
        ParticipantState.DISQUALIFIED -> context.getString(R.string.participant_status_disqualified)
    }

    /** Finish time minus (ranking) start, once finished. */
    fun raceTime(): Duration? = participant.finishTime?.let { Duration.between(participant.rankingStart ?: participant.start, it) }

    companion object {
        /** Progress of [participant] at [now] from its [passings]: the latest passing's distance over the race distance. */
        @JvmStatic
        fun of(participant: Participant, passings: List<LivePassing>, now: ZonedDateTime): LiveProgress {
            val last = passings.maxByOrNull { it.passingTime }
            val share = if (last == null || participant.raceDistance <= 0) 0 else (last.distanceFromStart * 100 / participant.raceDistance).toInt()
            val percent = when {
                participant.state == ParticipantState.FINISHED || participant.state == ParticipantState.AFTER -> 100
                participant.state.raceState == RaceState.BEFORE -> 0
                else -> share.coerceIn(0, 100)
            }
            val since = Duration.between(last?.passingTime ?: participant.rankingStart ?: participant.start, now).seconds
            return LiveProgress(participant, since.coerceAtLeast(0), percent)
        }
    }
}
