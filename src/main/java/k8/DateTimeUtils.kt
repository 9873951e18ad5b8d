// The current time.
package k8

import java.time.ZonedDateTime

object DateTimeUtils {
    fun now(): ZonedDateTime = ZonedDateTime.now()
}
