/*
 * A ranking filter per ranking and event, with parameters typed Any, stored in table
 * ranking_filter.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity

@Entity(tableName = "ranking_filter", primaryKeys = ["rankingId", "eventId"])
data class RankingFilter(
    @JvmField val rankingId: Long,
    @JvmField val eventId: Long,
    @JvmField val name: String,
    @JvmField val parameters: Any,
)
