/*
 * Moshi-parsed pagination block of a paged response. Every field defaults to null when absent, and
 * links holds the next-page URL.
 */
package nu.veldezo.shared.data.model

import com.squareup.moshi.Json

data class Pagination(
    @Json(name = "current_page") @JvmField val currentPage: Int? = null,
    @Json(name = "last_page") @JvmField val lastPage: Int? = null,
    @Json(name = "per_page") @JvmField val perPage: Int? = null,
    @JvmField val total: Int? = null,
    @JvmField val links: Links? = null,
)
