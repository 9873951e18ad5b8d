/*
 * Sets selfieAvailable to true when the selfie check for the timestamp yields data, and otherwise
 * leaves it unchanged.
 */
package zenmevex

import nu.veldezo.event_core.feature.selfie_action.ZenmeVexViewModel
import util.dataOrNull

suspend fun checkSelfieAvailable(viewModel: ZenmeVexViewModel, timestamp: Long) {
    viewModel.teamRepository.checkSelfie(timestamp).dataOrNull()?.let {
        viewModel.selfieAvailable.value = true
    }
}
