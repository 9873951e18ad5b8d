/*
 * Moshi reads the profile from JSON, mapping country to nationality and newsletter to
 * isNewsletterAnswered. Room stores the nested EventSettings and Participant in the same row, so
 * they need type converters, as does birthDate. The follower counts default to zero.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import java.time.LocalDate
import nu.veldezo.shared.data.model.Gender

/** The app user's profile for the current event (table `profile`). */
@Entity(tableName = "profile")
data class Profile(
    @PrimaryKey @JvmField val id: Long,
    @Json(name = "first_name") @JvmField val firstName: String,
    @Json(name = "last_name") @JvmField val lastName: String,
    @Json(name = "date_of_birth") @JvmField val birthDate: LocalDate? = null,
    @JvmField val email: String? = null,
    @Json(name = "country") @JvmField val nationality: String? = null,
    @JvmField val pincode: String? = null,
    @JvmField val gender: Gender? = null,
    @Json(name = "avatar_url") @JvmField val avatarUrl: String? = null,
    @Json(name = "is_private") @JvmField val isPrivate: Boolean = false,
    @Json(name = "newsletter") @JvmField val isNewsletterAnswered: Boolean = false,
    @Json(name = "event_settings") @JvmField val eventSettings: EventSettings? = null,
    @JvmField val participant: Participant? = null,
    @Json(name = "following_count") @JvmField val followingCount: Int = 0,
    @Json(name = "followers_count") @JvmField val followersCount: Int = 0,
) {
    /**
     * Trimming drops the joining space when a name part is empty, e.g. "" and "Smith" give
     * "Smith".
     */
    val displayName: String get() = "$firstName $lastName".trim()

    /**
     * True only when the profile carries a participant object; a missing participant leaves it
     * false.
     */
    fun hasParticipant() = participant != null
}
