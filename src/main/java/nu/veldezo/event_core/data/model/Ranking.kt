/*
 * A ranking of a race, cached in table ranking and keyed by id and race together; filterable
 * defaults to false.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import com.squareup.moshi.Json

@Entity(tableName = "ranking", primaryKeys = ["id", "race_id"])
data class Ranking(
    @JvmField val id: Long,
    @JvmField val name: String,
    @Json(name = "race_id") @JvmField val raceId: Long,
    @JvmField val status: RankingStatus,
    @JvmField val filterable: Boolean = false,
)
