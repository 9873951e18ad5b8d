package nu.veldezo.event_core.feature.qr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.qr.profileQrLookup
import app.repository.ParticipantRepository
import base.BaseViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ProfileQr

/** The QR scan screen: a scanned profile QR code is looked up as the participant [profile]. */
class ScanQrViewModel(val participantRepository: ParticipantRepository) : BaseViewModel() {
    val profile = MutableLiveData<Participant>()

    fun onLookupLoading() {
        loading.value = true
    }

    fun onLookupFinished() {
        loading.value = false
    }

    fun lookup(qr: ProfileQr) = viewModelScope.launch(block = profileQrLookup(this, qr))
}
