/*
 * A follower read from JSON; the name fields default to empty strings.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** Someone who follows the signed-in profile. */
data class Follower(
    @JvmField val id: Long,
    @Json(name = "first_name") @JvmField val firstName: String = "",
    @Json(name = "last_name") @JvmField val lastName: String = "",
    @Json(name = "avatar_url") @JvmField val avatarUrl: String? = null,
) {
    /**
     * Trimming drops the joining space when a name part is empty, e.g. "Ann" and "" give "Ann".
     */
    val fullName: String get() = "$firstName $lastName".trim()
}
