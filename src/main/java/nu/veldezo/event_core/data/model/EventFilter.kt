/*
 * Saved search criteria for the event list, stored by Room in table event_filter and keyed by id.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

/**
 * Every criterion is an optional string except sortDesc, which is an optional boolean, so a filter
 * built from an id alone carries no criteria.
 */
@Entity(tableName = "event_filter")
data class EventFilter(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val query: String? = null,
    @JvmField val sport: String? = null,
    @JvmField val date: String? = null,
    @Json(name = "date_after") @JvmField val dateAfter: String? = null,
    @JvmField val country: String? = null,
    @JvmField val distance: String? = null,
    @JvmField val state: String? = null,
    @JvmField val radius: String? = null,
    @Json(name = "sort_by") @JvmField val sortBy: String? = null,
    @Json(name = "sort_desc") @JvmField val sortDesc: Boolean? = null,
)
