/*
 * Moshi adapter that writes and reads ZonedDateTime as text.
 */
package nu.veldezo.event_core.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** ZonedDateTime as an ISO 8601 date-time with offset, e.g. 2024-05-01T09:30:00+02:00. */
class ZonedDateTimeAdapter {
    /**
     * Only the offset is written, never a region id, so a zone such as Europe/Paris reads back as
     * a fixed offset like +02:00.
     */
    @ToJson
    fun toJson(value: ZonedDateTime): String = value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    /**
     * ISO_DATE_TIME also accepts an optional bracketed zone id after the offset.
     */
    @FromJson
    fun fromJson(value: String): ZonedDateTime = ZonedDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME)
}
