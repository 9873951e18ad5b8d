package nu.veldezo.event_core.global

import config.AppConfig

/** Server feature flags of an event (event.features). */
enum class Feature {
    LIVE_TRACKING, PROFILE, RANKINGS, UNKNOWN;

    /** On when the current event has this feature. */
    val isEnabled: Boolean get() = AppConfig.currentEvent.value?.features?.contains(this) == true

    /** Runs [block] only while the current event has this feature. */
    fun applyIfEnabled(block: () -> Unit) {
        if (isEnabled) block()
    }
}
