/*
 * Fetches the participant for the current pin code state and the given pin, between prepare and
 * finish calls. On success it stores the participant; on failure it sets the error message.
 */
package app.pincode

import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel

class FollowPinCodeParticipantLoader(
    private val viewModel: FollowPinCodeViewModel,
    private val pinCode: String
) {
    suspend operator fun invoke() {
        viewModel.prepare()

        val participant = viewModel.participantsRepository
            .fetchParticipant(
                participantId = viewModel.pinCodeState.value!!.id,
                pinCode = pinCode
            )
            .getOrNull()

        if (participant != null) {
            viewModel.participant.value = participant
        } else {
            viewModel.errorMessage.value = ""
        }

        viewModel.finish()
    }
}
