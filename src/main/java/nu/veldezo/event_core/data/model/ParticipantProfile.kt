package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** The public profile linked to a participant (participant.profile). */
data class ParticipantProfile(
    @Json(name = "avatar_url") @JvmField val avatarUrl: String? = null,
    @JvmField val restricted: Boolean = false,
)
