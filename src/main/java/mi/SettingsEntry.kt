package mi

import nu.veldezo.event_core.data.model.EventSettings

/** The device's event settings as stored, tagged with the app version that stored them. */
data class SettingsEntry(
    @JvmField val version: String?,
    @JvmField val settings: EventSettings?,
)
