package nu.veldezo.event_core.data.model

import format.formatDuration
import java.time.Duration
import java.time.Instant

/** One leg of a multisport race: its sport, distance (m) and times; [end] is null while it runs. */
data class MellaRelStatsItem(val discipline: Sport, val distance: Double, val start: Instant?, val end: Instant?) {
    fun formattedDuration(): String = runningDuration(start, end)
}

/** Time from [from] to [to] (to now while [to] is null); "-" before [from]. */
fun runningDuration(from: Instant?, to: Instant?): String =
    if (from == null) "-" else formatDuration(Duration.between(from, to ?: Instant.now()), false, false, null)
