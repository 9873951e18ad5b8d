/*
 * Room entity holding a cached timeline row keyed by id; pagination is optional, and the header
 * and lists are untyped.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.shared.data.model.Pagination

@Entity(tableName = "timeline")
data class Timeline(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val pagination: Pagination? = null,
    @JvmField val header: Any,
    @JvmField val shortcuts: List<Any>,
    @JvmField val updates: List<Any>,
)
