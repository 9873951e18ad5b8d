/*
 * Saves first and last name in one settings update; saved becomes true only when the response has
 * data.
 */
package editprofile

import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import util.dataOrNull

suspend fun SettingsEditProfileViewModel.saveName() {
    startLoading()

    // Either name being null throws before any request.
    val firstName = firstName.value!!
    val lastName = lastName.value!!

    val response =
        profileRepository.updateSettings(
            linkedMapOf(
                "first_name" to firstName,
                "last_name" to lastName,
            ),
        )

    response.dataOrNull()?.let {
        saved.value = true
    }

    stopLoading()
}
