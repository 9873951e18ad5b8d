package nu.veldezo.event_core.data.model

import com.mylaps.eventapp.quadcitiesmarathon.R

/** A settings row's action; [label] is the row's text. */
enum class SettingsButtonAction(val label: Int) {
    IMAGE(R.string.settings_edit_profile_avatar), REGISTER(R.string.profile_register), LOG_IN(R.string.profile_login), EDIT_PROFILE(R.string.profile_edit),
    LOG_OUT(R.string.profile_logout), APPEARANCE(R.string.settings_appearance), UNITS(R.string.settings_units), PRIVACY_POLICY(R.string.settings_privacy_policy),
    FEATURES(R.string.settings_features), FEEDBACK(R.string.settings_feedback), TERMS_OF_USE(R.string.settings_terms_of_use), ABOUT(R.string.settings_about),
}

enum class SettingsSwitchAction(val label: Int) {
    NEWSLETTER(R.string.settings_newsletter), GENERAL_UPDATES(R.string.settings_general_updates),
    LIVE_TRACKING_UPDATES(R.string.settings_live_tracking_updates), PRIVATE_ACCOUNT(R.string.settings_private_account),
}

/** A row of the settings list; the rows the list is built from are in settingslist. */
abstract class SettingsItem {
    data class ValueButton(val action: SettingsButtonAction, val value: String) : SettingsItem()
}
