/*
 * Backs an explore screen by exposing profile, races, shortcuts and contacts as
 * repository-observed streams, and by holding header and event LiveData that it fills itself from
 * fetches. On creation it starts six fetches at once inside viewModelScope. Only the header, event
 * and unread-notification fetches use their unwrapped results; the contact, race and shortcut
 * fetches drop theirs.
 */
package nu.veldezo.event_core.feature.explore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import config.AppConfig
import app.auth2.AuthRepository
import feedback.FeedbackHelper
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import util.dataOrNull
import nu.veldezo.event_core.data.model.AppEvent
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import app.repository.ContactRepository
import app.repository.TimingRepository
import app.repository.NotificationsRepository
import app.repository.ProfileRepository
import app.repository.RaceRepository
import app.repository.ShortcutRepository

class ExploreViewModel(
    val eventRepository: TimingRepository,
    private val contactRepository: ContactRepository,
    private val raceRepository: RaceRepository,
    private val shortcutRepository: ShortcutRepository,
    private val notificationsRepository: NotificationsRepository,
    val profileRepository: ProfileRepository,
    private val sessionRepository: AuthRepository?
) : ViewModel() {

    val profile = profileRepository.observeProfile()

    private val mutableHeader = MutableLiveData<ExploreHeaderComponent>()
    val header: MutableLiveData<ExploreHeaderComponent> = mutableHeader

    val races = raceRepository.observeRaces()

    /**
     * Mapping with the identity passes each value through unchanged.
     */
    val shortcuts = shortcutRepository.observeShortcuts().map { it }

    private val mutableEvents = MutableLiveData<List<AppEvent>>()
    val events: MutableLiveData<List<AppEvent>> = mutableEvents

    val contacts = contactRepository.observeContacts()

    val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    init {

        viewModelScope.launch {
            // coroutineScope makes the six loads children of one scope, so they run concurrently
            // and the outer coroutine finishes only after all of them complete.
            coroutineScope {
                launch { loadContacts() }
                launch { loadHeader() }
                launch { loadEvents() }
                launch { loadRaces() }
                launch { loadUnreadNotifications() }
                launch { refreshShortcuts() }
            }
        }
    }

    suspend fun loadContacts() {
        // The unwrapped result is discarded, so only the fetch call itself has any effect here.
        contactRepository.fetchContacts()
            .dataOrNull()
    }

    suspend fun loadHeader() {
        // The header is set only when dataOrNull yields a value; otherwise it keeps its previous
        // value, which starts out unset.
        eventRepository.fetchHeader()
            .dataOrNull()?.let { mutableHeader.value = it }
    }

    suspend fun loadEvents() {
        eventRepository.fetchEvents()
            .dataOrNull()?.let { mutableEvents.value = it }
    }

    suspend fun loadRaces() {
        raceRepository.fetchRaces()
            .dataOrNull()
    }


    suspend fun loadUnreadNotifications() {
        // When dataOrNull yields a value, its notifications list is handed to
        // FeedbackHelper.notify.
        notificationsRepository.fetchUnread()
            .dataOrNull()?.let { FeedbackHelper.notify(it.notifications) }
    }

    suspend fun refreshShortcuts() {
        // The refresh is given the current time from AppConfig, and its result is discarded.
        shortcutRepository.refresh(AppConfig.currentTime())
            .dataOrNull()
    }
}
