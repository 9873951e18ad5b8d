package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import nu.veldezo.shared.data.model.Pagination

/** One row of a race ranking. */
data class RankingRow(
    @JvmField val rank: Int,
    @Json(name = "participant_id") @JvmField val participantId: Long,
    @JvmField val name: String,
    @JvmField val bib: String? = null,
    @JvmField val time: String? = null,
    @JvmField val gender: String? = null,
    @JvmField val sport: String? = null,
    @JvmField val followed: Boolean = false,
)

/** One page of a race ranking; the code reads the rows as [items] and as [results]. */
data class RankingPagedCollection(
    @JvmField val items: List<RankingRow>,
    @JvmField val pagination: Pagination? = null,
) {
    @JvmField val results: List<RankingRow> = items
    val page: Int get() = pagination?.currentPage ?: 1
    val total: Int get() = pagination?.total ?: items.size
    val hasMore: Boolean get() = pagination?.links?.next != null
}
