package stats

import java.time.Instant
import nu.veldezo.event_core.data.model.runningDuration

/** The change-over between one leg's [end] and the next leg's [start]. */
data class MultiSportStatsTransition(val end: Instant?, val start: Instant?) {
    fun formattedDuration(): String = runningDuration(end, start)
}
