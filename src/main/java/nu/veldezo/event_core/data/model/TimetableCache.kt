/*
 * Room table of cached timetable items for each race, keyed by raceId, which is race_id in JSON.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

@Entity(tableName = "timetable_cache")
data class TimetableCache(
    @PrimaryKey @Json(name = "race_id") @JvmField val raceId: Long,
    @JvmField val items: List<Any>,
)
