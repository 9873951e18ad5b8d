/*
 * Saves the chosen date of birth as a year-month-day string and sets saved only when the response
 * carries data.
 */
package editprofile

import java.time.format.DateTimeFormatter
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import util.dataOrNull

suspend fun SettingsEditProfileViewModel.saveDateOfBirth() {
    startLoading()

    // For example, 5 March 1990 becomes 1990-03-05; a null date throws here.
    val dob = dateOfBirth.value!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

    val response =
        profileRepository.updateSettings(
            linkedMapOf("date_of_birth" to dob),
        )

    response.dataOrNull()?.let {
        saved.value = true
    }

    stopLoading()
}
