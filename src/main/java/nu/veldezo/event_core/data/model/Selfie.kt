package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** A selfie look: an optional colour [filter] (#RRGGBB) and, when [enabled], the participant frame. */
data class SelfieOverlay(@JvmField val id: Long, @JvmField val filter: String? = null, @JvmField val enabled: Boolean? = null)

/** A selfie the event's team shares (GET v1/events/{id}/selfies). */
data class TeamSelfie(@JvmField val id: Long, @Json(name = "image_url") @JvmField val imageUrl: String)
