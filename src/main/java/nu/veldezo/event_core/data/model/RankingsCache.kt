/*
 * A Room row in table rankings_cache that holds a ranking list, typed Any, per event and ranking.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity

@Entity(tableName = "rankings_cache", primaryKeys = ["eventId", "rankingId"])
data class RankingsCache(
    @JvmField val eventId: Long,
    @JvmField val rankingId: Long,
    @JvmField val rankings: List<Any>,
)
