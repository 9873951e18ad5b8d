package nu.veldezo.event_core.data.model

import format.formatDuration
import java.time.Duration

/** A split of one sport: [distance] in metres, [progress] 0-100 of the sport's course. */
data class Split(val name: String, val distance: Double, val duration: Duration, val progress: Float) {
    /** Time per km, "m:ss /km"; "-" without distance. */
    fun pace(): String =
        if (distance <= 0) "-" else formatDuration(Duration.ofMillis((duration.toMillis() * 1000 / distance).toLong()), false, false, null) + " /km"
}

/** The splits of one sport, with the transition time before the next sport. */
data class SportSplits(val sport: Sport, val transition: Duration?, val splits: List<Split>)

data class SportTransitionHeader(val sport: Sport, val duration: Duration?)
