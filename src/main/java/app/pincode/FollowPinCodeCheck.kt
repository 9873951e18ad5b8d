/*
 * A loader fills participant first. The follow call's result then sets message and navigation, or
 * error.
 */
package app.pincode

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel
import util.dataOrNull

/** Checks a complete pin code against the server, then follows the participant found and opens it. */
fun FollowPinCodeViewModel.checkPinCode(code: String) {
    // While a check is already loading, this call does nothing.
    if (loading.value == true) return
    // Clears the previous match so a failed lookup leaves it null.
    participant.value = null
    viewModelScope.launch {
        FollowPinCodeParticipantLoader(this@checkPinCode, code)()
        // No participant matched the code, so nothing is followed.
        val found = participant.value ?: return@launch
        // prepare and finish bracket the follow call.
        prepare()
        val result = participantsRepository.followParticipant(found.id, code)
        finish()
        val followed = result.dataOrNull()
        // On failure the error is published and no navigation happens.
        if (followed == null) {
            error.value = result.error
            return@launch
        }
        message.value = followed.firstName + " " + followed.lastName
        navigation.value = followed.toDetailAction()
    }
}
