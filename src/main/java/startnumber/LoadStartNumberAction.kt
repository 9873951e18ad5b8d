/*
 * Hides the input, then connects the typed start number through the repository, which trims it
 * first. On success it publishes the participant, updates the profile and requests a refresh. Any
 * other outcome stores StartNumberInvalid with the server's message, which may be null. The input
 * is shown again after both branches.
 */
package startnumber

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import nu.veldezo.shared.data.network.Status

/** Connects the typed start number: the loader shows meanwhile; then the new profile's state, or the server's error. */
class LoadStartNumberAction(private val viewModel: ProfileStartNumberViewModel, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setShowInput(false)
        val result = viewModel.startNumberRepository.connect(viewModel.startNumberInput)
        val profile = result.data
        // A SUCCESS status with null data is treated as a failure.
        if (result.status == Status.SUCCESS && profile != null) {
            viewModel.mutableParticipant.value = profile.participant
            viewModel.updateProfile(profile)
            viewModel.requestRefresh()
        } else {
            // A null message is allowed here, because the sheet falls back to its own
            // unknown-number text.
            viewModel.mutableStartNumberState.value = StartNumberInvalid(result.error?.message)
        }
        viewModel.setShowInput(true)
    }
}
