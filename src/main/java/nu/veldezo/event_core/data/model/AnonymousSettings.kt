package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "anonymous_settings")
data class AnonymousSettings(
    @PrimaryKey @JvmField val eventId: Long,
    @JvmField val settings: Any,
)
