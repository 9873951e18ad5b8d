// Stand-in for a shortened app helper: the current time.
package k8

import java.time.ZonedDateTime

object DateTimeUtils {
    fun now(): ZonedDateTime = ZonedDateTime.now()
}
