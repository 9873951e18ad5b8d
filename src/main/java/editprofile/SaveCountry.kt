/*
 * Sends the selected country's code as a one-entry settings update and marks the view model saved
 * when data comes back.
 */
package editprofile

import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import util.dataOrNull

suspend fun SettingsEditProfileViewModel.saveCountry() {
    startLoading()

    // A null country throws here, before any request.
    val country = country.value!!

    val response =
        profileRepository.updateSettings(
            linkedMapOf("country" to country.code),
        )

    response.dataOrNull()?.let {
        saved.value = true
    }

    stopLoading()
}
