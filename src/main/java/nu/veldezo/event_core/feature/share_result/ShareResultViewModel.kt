package nu.veldezo.event_core.feature.share_result

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.MutableLiveData
import app.repository.CheckpointRepository
import java.time.Duration
import nu.veldezo.event_core.data.model.Participant
import util.Extensions
import util.dataOrNull

/** The result to share (nav arg participant_id): the participant, its split rows, and the Share button's request. */
class ShareResultViewModel(savedStateHandle: SavedStateHandle, repository: CheckpointRepository) : ViewModel() {
    val participantId: Long = savedStateHandle["participant_id"] ?: 0L

    val participant: LiveData<Participant?> = liveData { emit(repository.getParticipantPassings(participantId).dataOrNull()) }

    /** "name\ttime\tpace" per passing, time from the start and pace in min/km. */
    val splits: LiveData<List<String>> = participant.switchMap { p ->
        liveData {
            p ?: return@liveData
            emit(repository.fetchPassings(participantId).dataOrNull().orEmpty().map {
                val time = Duration.between(p.rankingStart ?: p.start, it.passingTime)
                "${it.timelineName}\t${Extensions.formatDuration(time)}\t${pace(time, it.distanceFromStart)}"
            })
        }
    }

    @JvmField
    val shareRequested = MutableLiveData(false)

    /** The participant the selfie page's map shows (set once the participant loaded). */
    @JvmField
    val selectedParticipant = MutableLiveData<Participant?>()

    /** The saved result card, for the page's share chooser (ActionDispatcher case 10); cleared once shared. */
    @JvmField
    val shareImage = MutableLiveData<Uri?>()

    companion object {
        /** Minutes:seconds per km over [meters]. */
        fun pace(time: Duration, meters: Double): String =
            (time.seconds / (meters / 1000).coerceAtLeast(0.001)).toLong().let { String.format("%d:%02d", it / 60, it % 60) }
    }
}
