/*
 * Returns a coroutine block that runs a participant lookup by the QR's uid and event id between
 * loading and finished calls, publishing the profile only when data comes back.
 */
package app.qr

import util.dataOrNull

import kotlinx.coroutines.CoroutineScope

import nu.veldezo.event_core.data.model.ProfileQr
import nu.veldezo.event_core.feature.qr.ScanQrViewModel

fun profileQrLookup(
    viewModel: ScanQrViewModel,
    qr: ProfileQr,
): suspend CoroutineScope.() -> Unit = {
    viewModel.onLookupLoading()

    val result =
        viewModel.participantRepository.participant(qr.uid, qr.eventId)

    result.dataOrNull()?.let {
        viewModel.profile.value = it
    }

    viewModel.onLookupFinished()
}
