package tracking

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.mylaps.eventapp.quadcitiesmarathon.R
import java.time.Duration
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import nu.veldezo.event_core.data.model.Participant
import participantstatus.LiveProgress
import progress.ParticipantProgressOwner

/** The texts and progress of a participant row; [progress] is observable state, so rows redraw when a poll renews it. */
class ParticipantFormatter(@JvmField val participant: Participant) : ParticipantProgressOwner {
    private val progressState = mutableStateOf(participant.progressInfo())

    override var progress: ProgressInfo
        get() = progressState.value
        set(value) {
            progressState.value = value
        }

    /** Share of the race done, 0 to 1. */
    fun progress(): Float = progress.percent / 100f

    /** The race status ("Starts 07:30", "Racing 40%", "Finished"); [zone] null = the device's zone. */
    fun raceStatus(context: Context, zone: Any?): String =
        LiveProgress(participant, 0, progress.percent).statusText(context, zone as ZoneId?)

    /** "Live" while GPS tracking is on, else empty. */
    fun gpsStatus(context: Context): String =
        if (participant.gpsState == GpsStateActive) context.getString(R.string.participant_status_live) else ""

    /** Finish time, or while racing the expected finish at the current speed, as "HH:mm" in the device's zone. */
    fun formattedTime(): String {
        val finish = participant.finishTime ?: (participant.rankingStart ?: participant.start).plus(
            Duration.ofSeconds(if (participant.speed > 0) (participant.raceDistance / participant.speed).toLong() else 0),
        )
        return finish.withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm"))
    }
}
