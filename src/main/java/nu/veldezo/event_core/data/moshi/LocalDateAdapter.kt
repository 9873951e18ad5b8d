/*
 * Moshi adapter that writes and reads LocalDate as text.
 */
package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate

/** LocalDate as an ISO 8601 date, e.g. 1990-05-01. */
class LocalDateAdapter {
    /**
     * toString produces the form that LocalDate.parse reads, so a value written here reads back
     * unchanged.
     */
    @ToJson
    fun toJson(value: LocalDate): String = value.toString()

    /**
     * Malformed text throws DateTimeParseException.
     */
    @FromJson
    fun fromJson(value: String): LocalDate = LocalDate.parse(value)
}
