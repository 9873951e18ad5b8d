/*
 * Holds the state of the event detail sheet for the event whose id comes from the saved-state
 * argument event_id. The event itself is LiveData from the timing repository. Followed checkpoints
 * and routes are liveData builders, whose blocks run only once they are observed. init starts
 * loadEventDetail once for each view model instance.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.repository.CheckpointRepository
import app.repository.RaceRepository
import app.repository.TimingRepository
import base.BaseViewModel
import eventdetail.loadEventDetail
import eventdetail.loadFollowing
import eventdetail.loadRoutes
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event

/** The event of the detail sheet (argument event_id), refreshed with its timing, and its followed checkpoints and routes. */
class EventDetailViewModel(
    handle: SavedStateHandle,
    val timingRepository: TimingRepository,
    val checkpointRepository: CheckpointRepository,
    val raceRepository: RaceRepository,
) : BaseViewModel() {
    /**
     * A missing argument gives id 0, and every source below is then asked about id 0.
     */
    private val eventId: Long = handle["event_id"] ?: 0L
    val eventDetail: LiveData<Event?> = timingRepository.getById(eventId)
    val following = liveData { loadFollowing(this@EventDetailViewModel, eventId) }
    val routes = liveData { loadRoutes(this@EventDetailViewModel, eventId) }

    init {
        // Runs once per view model instance, so a configuration change that keeps the view model
        // does not repeat it.
        viewModelScope.launch { loadEventDetail(eventId) }
    }
}
