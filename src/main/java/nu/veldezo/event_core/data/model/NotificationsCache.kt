/*
 * A Room row in table notifications_cache that holds one notification list, typed Any, per event
 * id.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifications_cache")
data class NotificationsCache(
    @PrimaryKey @JvmField val eventId: Long,
    @JvmField val notifications: List<Any>,
)
