/*
 * Cached event-list sections, stored by Room in table events_overview. Every list holds items
 * typed Any, so nothing here fixes their element type.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "events_overview")
data class EventsOverview(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val sports: List<Any>,
    @JvmField val today: List<Any>,
    @JvmField val upcoming: List<Any>,
    @JvmField val finished: List<Any>,
    @JvmField val countries: List<Any>,
)
