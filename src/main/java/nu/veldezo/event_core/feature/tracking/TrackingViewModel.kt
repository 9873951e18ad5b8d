/*
 * Drives live tracking for one participant. It exposes the tracking flag, the passings and the
 * races from the repositories, and starts or stops tracking and uploads passings through the
 * app.tracking helpers. On creation it fetches the passings and seeds the tracking flag from the
 * participant's gpsEnabled. toggleTracking does nothing when no participant id resolves. Upload
 * failures are posted to the inherited error LiveData.
 */
package nu.veldezo.event_core.feature.tracking

import androidx.lifecycle.viewModelScope
import app.repository.CheckpointRepository
import app.repository.GpsLiveTrackingRepository
import app.repository.PassingRepository
import app.repository.ProfileRepository
import app.repository.RaceRepository
import app.tracking.LiveTrackingStart
import app.tracking.LiveTrackingStop
import app.tracking.PassingSync
import app.tracking.PassingUploader
import app.tracking.PassingsFetch
import base.BaseViewModel
import kotlinx.coroutines.launch
import nu.veldezo.shared.data.model.NetworkError

/** Live tracking of [participantArg] (-1: the profile's participant): start/stop, "passed" uploads and the event's passings. */
class TrackingViewModel(
    private val participantArg: Long,
    val profileRepository: ProfileRepository,
    val participantsRepository: CheckpointRepository,
    val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    val passingRepository: PassingRepository,
    raceRepository: RaceRepository,
) : BaseViewModel() {
    val tracking = gpsLiveTrackingRepository.observeGpsTracking()
    val passings = passingRepository.passings
    val races = raceRepository.getRaces()

    init {
        viewModelScope.launch { PassingsFetch(passingRepository).run() }
        // Tracking starts as the served participant has it.
        viewModelScope.launch {
            // If the id, the refreshed participant or its gpsEnabled is null, the flag keeps its
            // current value.
            participantId()?.let { participantsRepository.refreshParticipant(it, false).data?.gpsEnabled }?.let { gpsLiveTrackingRepository.gpsTracking.value = it }
        }
    }

    /**
     * Only a positive argument is used as it is. Zero or any negative value, such as -1, falls
     * back to the profile's participant, and the result is null when there is no profile or no
     * participant.
     */
    private suspend fun participantId(): Long? = participantArg.takeIf { it > 0 } ?: profileRepository.fetchProfile()?.participant?.id

    fun toggleTracking() = viewModelScope.launch {
        val id = participantId() ?: return@launch
        // A null flag counts as not tracking, so the tap starts tracking.
        if (tracking.value == true) LiveTrackingStop(gpsLiveTrackingRepository, participantsRepository).stopLiveTracking(id)
        else LiveTrackingStart(gpsLiveTrackingRepository, participantsRepository).startLiveTracking(id)
    }

    /** Uploads "passed now"; while tracking, pending positions go along. */
    fun passed() = viewModelScope.launch {
        // postValue lets the helpers report from a background thread.
        val onError: (NetworkError) -> Unit = { error.postValue(it) }
        if (tracking.value == true) PassingUploader(passingRepository, gpsLiveTrackingRepository, participantsRepository, profileRepository).uploadPassingTime(onError)
        else PassingSync(passingRepository, gpsLiveTrackingRepository, participantsRepository, profileRepository).syncPassingTime(onError)
    }
}
