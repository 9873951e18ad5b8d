package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.Shortcut

/** The shortcut list cached for one event (table `list_shortcuts_cache`). */
@Entity(tableName = "list_shortcuts_cache")
data class EventShortcuts(
    @PrimaryKey @JvmField val eventId: Long,
    @JvmField val items: List<Shortcut>,
)
