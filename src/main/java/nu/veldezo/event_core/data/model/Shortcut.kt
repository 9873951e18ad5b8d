/*
 * A timeline shortcut read from JSON and cached in table shortcuts; ListShortcut wraps one for the
 * list.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

/**
 * name and subtitle are required, and the JSON keys btn_url and btn_text fill btnUrl and btnText.
 */
@Entity(tableName = "shortcuts")
data class Shortcut(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val subtitle: String,
    @JvmField val description: String? = null,
    @Json(name = "btn_url") @JvmField val btnUrl: String? = null,
    @Json(name = "btn_text") @JvmField val btnText: String? = null,
)
