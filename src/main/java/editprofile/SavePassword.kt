/*
 * Changes the password by sending the old and new values in one settings update; data in the
 * response sets saved.
 */
package editprofile

import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import util.dataOrNull

suspend fun SettingsEditProfileViewModel.savePassword() {
    startLoading()

    // Both fields must be set; a null in either throws before the request is sent.
    val oldPassword = oldPassword.value!!
    val newPassword = newPassword.value!!

    val response =
        profileRepository.updateSettings(
            linkedMapOf(
                "old_password" to oldPassword,
                "new_password" to newPassword,
            ),
        )

    // A response without data leaves saved unchanged.
    response.dataOrNull()?.let {
        saved.value = true
    }

    stopLoading()
}
