package settingslist

import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.SettingsSwitchAction

/** A row that opens a screen or runs [action]; [icon] is a drawable or null. */
data class SettingsButtonItem(val icon: Int?, val action: SettingsButtonAction) : SettingsItem()

/** A section title. */
data class SettingsHeaderItem(val title: Int) : SettingsItem()

data class SettingsSwitchItem(val icon: Int, val checked: Boolean, val action: SettingsSwitchAction) : SettingsItem()

/** A switch for a notification [topic]. */
data class SettingsTopicSwitchItem(val icon: Int, val topic: String, val checked: Boolean, val action: SettingsSwitchAction) : SettingsItem()

/** The device's event settings as the list reads them. */
class SettingsData(@JvmField val eventSettings: EventSettings?)
