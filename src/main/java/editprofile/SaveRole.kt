/*
 * Saves the role nested under event_settings, unlike the flat one-level maps the other saves send.
 */
package editprofile

import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import util.dataOrNull

suspend fun SettingsEditProfileViewModel.saveRole() {
    startLoading()

    val role = role.value

    val response =
        profileRepository.updateSettings(
            mapOf("event_settings" to linkedMapOf("role" to (role ?: ""))),
        )

    response.dataOrNull()?.let {
        saved.value = true
    }

    stopLoading()
}
