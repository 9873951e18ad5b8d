/*
 * Saves the selected gender by its key rather than the object itself, setting saved only on a
 * response with data.
 */
package editprofile

import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import util.dataOrNull

suspend fun SettingsEditProfileViewModel.saveGender() {
    startLoading()

    // A null gender throws here.
    val newGender = gender.value!!

    val response =
        profileRepository.updateSettings(
            linkedMapOf("gender" to newGender.key),
        )

    response.dataOrNull()?.let {
        saved.value = true
    }

    stopLoading()
}
