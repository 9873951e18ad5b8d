package nu.veldezo.event_core.feature.main

/** Whether the main screen shows its loading overlay. */
typealias Loading = Boolean
