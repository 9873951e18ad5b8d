package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** The profile's settings for the current event (profile.event_settings). */
data class EventSettings(
    @JvmField val newsletter: Boolean = false,
    @Json(name = "general_updates") @JvmField val generalUpdates: Boolean = false,
    @Json(name = "tracking_updates") @JvmField val trackingUpdates: Boolean = false,
    @JvmField val role: ProfileRole? = null,
    @JvmField val hidden: Boolean = false,
    @Json(name = "onboarding_part") @JvmField val onboardingPart: OnboardingPart? = null,
)
