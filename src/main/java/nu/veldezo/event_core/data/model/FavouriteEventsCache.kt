/*
 * A Room row in table favourite_events_cache that holds one list of events, typed Any, under an
 * id.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favourite_events_cache")
data class FavouriteEventsCache(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val events: List<Any>,
)
