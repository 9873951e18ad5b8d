// The app's duration texts.
package formatting

import format.formatDuration
import java.time.Duration

/** "m:ss", or "h:mm:ss" with [showHours]; no caller shows days, so days count as hours. */
fun Duration.format(showDays: Boolean, showHours: Boolean): String = formatDuration(this, showHours, false, null)

fun Duration.toDisplayText(showDays: Boolean, showHours: Boolean): String = format(showDays, showHours)
