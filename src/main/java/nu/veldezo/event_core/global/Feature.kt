package nu.veldezo.event_core.global

/** Server feature flags of an event (event.features). */
enum class Feature { LIVE_TRACKING, PROFILE, RANKINGS, UNKNOWN }
