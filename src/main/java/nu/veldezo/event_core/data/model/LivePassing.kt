/*
 * One live timing passing that Moshi reads from JSON and Room caches in table live_passing.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import com.squareup.moshi.Json
import java.time.ZonedDateTime

/**
 * Rows are keyed by chip code and race together, so a chip has one row per race. delayedTime is
 * the only field that may be left out.
 */
@Entity(tableName = "live_passing", primaryKeys = ["chip_code", "race_id"])
data class LivePassing(
    @Json(name = "chip_code") @JvmField val chipCode: String,
    @JvmField val participant: Any,
    @Json(name = "passing_time") @JvmField val passingTime: ZonedDateTime,
    @JvmField val speed: Double,
    @JvmField val timeline: Any,
    @Json(name = "timeline_name") @JvmField val timelineName: String,
    @Json(name = "race_id") @JvmField val raceId: Long,
    @Json(name = "distance_from_start") @JvmField val distanceFromStart: Double,
    @JvmField val lap: Int,
    @Json(name = "delayed_time") @JvmField val delayedTime: Long? = null,
)
