package nu.veldezo.event_core.feature.participant_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.repository.CheckpointRepository
import java.time.Duration
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.global.Feature
import participantdetail.DelayedParticipantFetch
import participantdetail.FinishCountdown
import participantdetail.ParticipantDetailFetch
import participantdetail.ParticipantLiveDataUpdater
import participantdetail.ParticipantNamePoller
import participantdetail.ParticipantPollingLoop
import participantstatus.LiveProgress

/** The participant of the detail sheet (nav arg participant_id), polled every second while live tracking is on. */
class ParticipantDetailViewModel(savedStateHandle: SavedStateHandle, @JvmField val repository: CheckpointRepository) : ViewModel() {
    val participantId: Long = savedStateHandle["participant_id"] ?: 0L

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val liveProgress: LiveData<LiveProgress?> =
        liveData(block = if (Feature.LIVE_TRACKING.isEnabled) ParticipantPollingLoop(this) else ParticipantLiveDataUpdater(this)) as LiveData<LiveProgress?>

    @JvmField
    val participant: LiveData<Participant?> = liveProgress.map { it?.participant }.distinctUntilChanged()

    /** The participant's name, every second. */
    @JvmField
    val name: LiveData<String?> = liveData(block = ParticipantNamePoller(this))

    /** Time left until the (expected) finish, every second until it is reached. */
    @JvmField
    val timeToFinish: LiveData<Duration?> = liveData(block = FinishCountdown(this))

    init {
        viewModelScope.launch(block = ParticipantDetailFetch(this, participantId))
    }

    /** Fetches the participant again, half a second from now. */
    fun refresh() {
        viewModelScope.launch(block = DelayedParticipantFetch(this, participantId))
    }
}
