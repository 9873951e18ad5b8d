/*
 * A race of the event, read from JSON and cached by Room in table race, keyed by id.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import java.time.ZonedDateTime

@Entity(tableName = "race")
data class Race(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val start: ZonedDateTime,
    @JvmField val distance: Double,
    @Json(name = "state") val raceState: RaceState,
    @JvmField val sport: Sport,
    @Json(name = "start_type") @JvmField val startType: String,
    @JvmField val statistics: Any,
    @JvmField val route: Any? = null,
    @Json(name = "has_gps_timelines") @JvmField val hasGpsTimelines: Boolean = false,
    @JvmField val timelines: List<Any> = emptyList(),
    @Json(name = "register_url") @JvmField val registerUrl: String? = null,
    @Json(name = "trigger_type") @JvmField val triggerType: PassingTriggerType,
    @Json(name = "average_speed") @JvmField val averageSpeed: Double,
) {
    /** The colour the race's route is drawn in: the event's primary colour. */
    fun routeColor(): Int = config.AppConfig.primaryColor()
}
