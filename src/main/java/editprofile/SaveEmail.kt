/*
 * Pushes the edited email address to the profile settings and sets saved when the repository
 * returns data.
 */
package editprofile

import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import util.dataOrNull

suspend fun SettingsEditProfileViewModel.saveEmail() {
    startLoading()

    // A null email throws here.
    val newEmail = email.value!!

    val response =
        profileRepository.updateSettings(
            linkedMapOf("email" to newEmail),
        )

    response.dataOrNull()?.let {
        saved.value = true
    }

    stopLoading()
}
