/*
 * Formats a Duration as clock-style text, with an optional sign and milliseconds.
 */
package format

import java.time.Duration
import java.util.Locale

/** "m:ss", or "h:mm:ss" once there are hours or [alwaysShowHours]; [withMillis] adds ".SSS". */
fun formatDuration(duration: Duration, alwaysShowHours: Boolean, withMillis: Boolean, locale: Locale?): String {
    // Fields come from the absolute value and the sign is added last, so -65 s gives "-1:05".
    val total = duration.abs()
    val hours = total.toHours()
    val minutes = total.toMinutes() % 60
    val seconds = total.seconds % 60
    val textLocale = locale ?: Locale.getDefault()
    // Hours are not capped, so 25 h 3 m 4 s gives "25:03:04".
    val text = if (hours > 0 || alwaysShowHours) {
        String.format(textLocale, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(textLocale, "%d:%02d", minutes, seconds)
    }
    val sign = if (duration.isNegative) "-" else ""
    // Millis are the part below one second, so 1234 ms adds ".234".
    return sign + if (withMillis) text + String.format(textLocale, ".%03d", total.toMillis() % 1000) else text
}
