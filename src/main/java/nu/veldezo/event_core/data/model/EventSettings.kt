/*
 * Holds a profile's per-event settings, read by Moshi from JSON. A secondary constructor and two
 * read-only aliases let callers use the names isGeneralEnabled and isLiveTrackingEnabled over the
 * JSON-backed generalUpdates and trackingUpdates.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** The profile's settings for the current event (profile.event_settings). */
data class EventSettings(
    @JvmField val newsletter: Boolean = false,
    @Json(name = "general_updates") @JvmField val generalUpdates: Boolean = false,
    @Json(name = "tracking_updates") @JvmField val trackingUpdates: Boolean = false,
    @JvmField val role: ProfileRole? = null,
    @JvmField val hidden: Boolean = false,
    @Json(name = "onboarded") @JvmField val onboardingPart: OnboardingPart? = null,
    /** Set when the event lets the profile connect a start number (the event's connection details). */
    @Json(name = "start_number_connection") @JvmField val startNumberConnection: Map<String, Any?>? = null,
) {
    /**
     * Takes its arguments in a different order from the primary constructor. A null hidden becomes
     * false, and startNumberConnection is left null.
     */
    constructor(
        role: ProfileRole?,
        hidden: Boolean?,
        newsletter: Boolean,
        isGeneralEnabled: Boolean,
        isLiveTrackingEnabled: Boolean,
        onboarded: OnboardingPart,
    ) : this(newsletter, isGeneralEnabled, isLiveTrackingEnabled, role, hidden == true, onboarded)

    val isGeneralEnabled: Boolean get() = generalUpdates

    val isLiveTrackingEnabled: Boolean get() = trackingUpdates

    /**
     * Changes only the two update flags. It forwards to the generated copy with named arguments,
     * and those differ from this overload's own parameter names, so the call does not resolve back
     * to itself.
     */
    fun copy(isGeneralEnabled: Boolean, isLiveTrackingEnabled: Boolean) =
        copy(generalUpdates = isGeneralEnabled, trackingUpdates = isLiveTrackingEnabled)
}
