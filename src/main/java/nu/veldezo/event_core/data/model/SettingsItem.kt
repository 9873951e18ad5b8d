package nu.veldezo.event_core.data.model

enum class SettingsButtonAction { IMAGE, REGISTER, LOG_IN, EDIT_PROFILE, LOG_OUT, APPEARANCE, UNITS, PRIVACY_POLICY, FEATURES, FEEDBACK, TERMS_OF_USE, ABOUT }

enum class SettingsSwitchAction { NEWSLETTER, GENERAL_UPDATES, LIVE_TRACKING_UPDATES, PRIVATE_ACCOUNT }

/** A row of the settings list; the rows the list is built from are in settingslist. */
abstract class SettingsItem {
    data class ValueButton(val action: SettingsButtonAction, val value: String) : SettingsItem()
}
