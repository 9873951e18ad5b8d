package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** What a profile QR code holds: the profile's user id and the event it was shown in. */
data class ProfileQr(
    @JvmField val uid: String,
    @Json(name = "event_id") @JvmField val eventId: Long,
)
