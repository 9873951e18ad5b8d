package util

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object Extensions {
    private val TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.US)

    /** Navigates unless the current destination has no such action (a second tap during a transition). */
    @JvmStatic
    fun navigateSafe(navController: NavController, directions: NavDirections) {
        if (navController.currentDestination?.getAction(directions.actionId) != null) navController.navigate(directions)
    }

    /** Clock time in [zone] (the device's by default), e.g. "07:30". */
    @JvmStatic
    @JvmOverloads
    fun formatTime(time: ZonedDateTime, zone: ZoneId = ZoneId.systemDefault()): String = TIME.format(time.withZoneSameInstant(zone))

    /** Hours, minutes and seconds, e.g. "3:12:45". */
    @JvmStatic
    fun formatDuration(duration: Duration): String =
        String.format(Locale.US, "%d:%02d:%02d", duration.toHours(), duration.toMinutesPart(), duration.toSecondsPart())
}
