package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "timetable_cache")
data class TimetableCache(
    @PrimaryKey @JvmField val raceId: Long,
    @JvmField val items: List<Any>,
)
