/*
 * Loads one event's timeline data into timelineState. refresh launches TimelineInitializer, which
 * calls the suspend loaders below. Each loader fetches one part and, when data comes back, copies
 * it into the state, leaving the other parts as they were. A failed or empty fetch keeps the
 * previous value, so a refresh never blanks what is already shown, except for the profile.
 */
package nu.veldezo.event_core.feature.timeline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.LocationRepository
import app.repository.NotificationsRepository
import app.repository.ProfileRepository
import app.repository.ShortcutRepository
import app.repository.TimingRepository
import app.repository.saveListContinuation
import config.AppConfig
import kotlinx.coroutines.launch
import timeline.TimelineInitializer
import util.dataOrNull
import util.runSafely

/** The timeline of the event given by the navigation argument event_id, else (the bottom bar's tab) of the current event. */
class TimelineViewModel(
    savedStateHandle: SavedStateHandle,
    val timingRepository: TimingRepository,
    val profileRepository: ProfileRepository,
    val locationRepository: LocationRepository,
    val shortcutRepository: ShortcutRepository,
    val notificationsRepository: NotificationsRepository,
) : ViewModel() {
    /**
     * A missing or 0 event_id falls back to AppConfig's event, then to 0; event_id 0 with a
     * current event 42 gives 42.
     */
    val eventId: Long = savedStateHandle.get<Long>("event_id")?.takeIf { it != 0L } ?: AppConfig.getEventId() ?: 0L
    /**
     * Observed by TimelineFragment to drive the swipe spinner.
     */
    val loading = MutableLiveData(false)
    val timelineState = TimelineState()

    /** The id of the timeline last published. */
    @JvmField
    var currentTimelineId: Long = 0

    /**
     * Loading starts when the view model is created, before any view observes it.
     */
    init {
        refresh()
    }

    /** Loads everything again (first show and pull to refresh). */
    fun refresh() = viewModelScope.launch(block = TimelineInitializer(this, null))

    suspend fun initialize() {
        // A null result keeps the event already shown.
        timingRepository.fetchEvent(eventId).dataOrNull()?.let { event -> timelineState.update { it.copy(event = event) } }
    }

    suspend fun refreshData() {
        // Stored as fetchProfile returns it, with no null check, so unlike the other parts it can
        // be replaced by null.
        val profile = profileRepository.fetchProfile()
        timelineState.update { it.copy(profile = profile) }
    }

    suspend fun loadTimeline() {
        timingRepository.fetchTimeline(eventId).dataOrNull()?.let { timeline -> timelineState.update { it.copy(timeline = timeline) } }
    }

    suspend fun loadStandings() {
        timingRepository.fetchStandings(eventId).dataOrNull()?.let { list -> timelineState.update { it.copy(standings = list) } }
    }

    suspend fun loadSettings() {
        // fetchSettings's result is checked for null directly, without dataOrNull.
        locationRepository.fetchSettings()?.let { entry -> timelineState.update { it.copy(settings = entry) } }
    }

    suspend fun loadAnnouncements() {
        // The announcements are fetched but not put into the state.
        notificationsRepository.fetchAnnouncements()
    }

    suspend fun loadCheckpoints() {
        // runSafely wraps the call; a null result from dataOrNull leaves the shortcuts unchanged.
        runSafely { saveListContinuation(shortcutRepository, eventId) }.dataOrNull()
            ?.let { list -> timelineState.update { it.copy(shortcuts = list) } }
    }
}
