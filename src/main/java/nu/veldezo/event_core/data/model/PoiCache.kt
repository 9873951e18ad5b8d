/*
 * A Room row in table poi_cache, keyed by event and race together, that holds points of interest.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity

@Entity(tableName = "poi_cache", primaryKeys = ["eventId", "raceId"])
data class PoiCache(
    @JvmField val eventId: Long,
    @JvmField val raceId: Long,
    @JvmField val pois: List<Any>,
)
