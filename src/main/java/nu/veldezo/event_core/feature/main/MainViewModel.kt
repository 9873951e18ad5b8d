/*
 * Runs the main screen's state and actions: it reads a startup state from the saved-state handle,
 * exposes repository streams as LiveData, and hands user actions to background tasks in
 * viewModelScope. On creation the init block copies an event start state into the app-wide
 * AppConfig.currentEvent and launches initialize, which stores a device identifier once, registers
 * the push token, syncs the session and starts a data load. Removing a favourite or unfollowing
 * first asks for confirmation in a dialog. A confirmed unfollow is only posted on followFlow,
 * while toggleFollow runs the follow task. Several methods write AppConfig.currentEvent, the
 * shared current event.
 */
package nu.veldezo.event_core.feature.main

import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import application.MyApplication

import base.BaseViewModel

import com.mylaps.eventapp.quadcitiesmarathon.R

import dagger.hilt.android.lifecycle.HiltViewModel

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import events.OneShotLiveData

import androidx.lifecycle.asLiveData
import androidx.core.content.edit

import common.AppGlobals

import androidx.core.app.NotificationManagerCompat

import java.util.Date
import java.util.UUID

import javax.inject.Inject

import app.json.JsonMoshi

import kotlinx.coroutines.launch

import app.main.observers.newsletterReminder
import app.main.observers.restoreSession as restoreSessionTask
import app.repository.fetchCurrentContinuation
import config.AppConfig
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.shared.analytics.Analytics
import util.runSafely

import timber.log.Timber

import main.EventFavouriteTask
import main.LoadDataTask
import app.main.observers.loadEventSettings
import main.ParticipantFollowTask
import main.SessionTracker
import app.main.observers.syncEventSettings

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.shared.analytics.Analytics.Provider

import app.repository.CheckpointRepository
import app.repository.GpsLiveTrackingRepository
import app.repository.LapRepository
import app.repository.LocationRepository
import app.repository.NotificationsRepository
import app.repository.ProfileRepository
import app.repository.TimingRepository

import results.ResultUtils

import app.tracking.RaceDataSync
import sync.TrackingController

import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

@HiltViewModel
class MainViewModel @Inject constructor(
    private val handle: SavedStateHandle,
    private val pushTokenRepository: LapRepository,
    val profileRepository: ProfileRepository,
    val participantsRepository: CheckpointRepository,
    val eventRepository: TimingRepository,
    val notificationsRepository: NotificationsRepository,
    val settingsRepository: LocationRepository,
    private val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    private val userSession: RaceDataSync,
    private val trackingController: TrackingController,
    private val moshi: JsonMoshi,
    @JvmField val sessionTracker: SessionTracker,
) : BaseViewModel() {

    //region Options

    /**
     * Startup state restored from the saved state, or null when missing or unparsable
     */
    val startupState: StartupState? = handle.get<String>("startup_state")?.run {
        // Any exception thrown while parsing is swallowed here, so a corrupt saved string still
        // lets the view model be created.
        try {
            moshi.adapter(StartupState::class.java).fromJson(this)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Creation time of this view model
     */
    val startTime = Date().time
    //endregion

    //region Events
    private val _eventsFlow = OneShotLiveData<Event>(3)
    val eventsFlow = _eventsFlow

    val participantsFlowSource = participantsRepository.observeParticipants()

    /**
     * The 5000 ms timeout keeps the flow collected for five seconds after the last observer stops,
     * so a quick configuration change does not restart collection.
     */
    val participantsState = participantsFlowSource.asLiveData(viewModelScope.coroutineContext, 5000L)

    private val _participantsFlow = OneShotLiveData<Participant>(3)
    val participantsFlow = _participantsFlow

    private val _favouritesFlow = OneShotLiveData<Participant>(3)
    val favouritesFlow = _favouritesFlow

    private val _notificationsFlow = OneShotLiveData<Participant>(3)
    val notificationsFlow = _notificationsFlow

    private val _followFlow = OneShotLiveData<Participant?>(3)
    val followFlow = _followFlow

    private val _loadingFlow = OneShotLiveData<Loading>(1)
    val loadingFlow = _loadingFlow

    private val _dismissFlow = OneShotLiveData<NotificationAction?>(1)
    val dismissFlow = _dismissFlow

    /**
     * Equal consecutive profiles are dropped, so the switchMap below re-subscribes only when the
     * profile really changes.
     */
    val profile = profileRepository.observeProfile().distinctUntilChanged()

    private val _refreshFlow = OneShotLiveData<Boolean>(1)
    val refreshFlow = _refreshFlow

    /**
     * The lambda ignores the profile value and uses it only as a trigger: each distinct profile
     * swaps in a fresh observeActiveEvent source and drops the previous one.
     */
    val eventState = profile.switchMap { eventRepository.observeActiveEvent() }.distinctUntilChanged()

    /**
     * A null tracking value maps to false, so observers only ever see true or false.
     */
    val gpsTrackingEnabled = gpsLiveTrackingRepository.observeGpsTracking().map { it == true }.distinctUntilChanged()
    //endregion

    //region Functions

    suspend fun refreshProfile() {
        ResultUtils.handleResult(profileRepository.refreshProfile())
    }

    suspend fun registerPushToken() {
        // When no token is stored, an empty string is registered instead of the call being
        // skipped.
        val token = AppGlobals.defaultPreferences.getString("push_token", null) ?: ""
        ResultUtils.handleResult(pushTokenRepository.registerDevice(token))
    }

    fun loadData() {
        // The task runs in viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch {
            LoadDataTask(this@MainViewModel)
        }
    }

    /**
     * Order matters: the signed-in property is reset and onboarding is marked done first, then the
     * identifier is stored before the push registration. loadData only launches a coroutine, so
     * initialize returns without waiting for the data load.
     */
    suspend fun initialize(refreshProfile: Boolean) {
        // Analytics
        sessionTracker.setUserProperty("signed_in", false.toString(), Provider.FIREBASE)

        if (refreshProfile) {
            refreshProfile()
        }

        MyApplication.setHasCompletedOnboarding(true)

        // Set unique ID
        if (AppGlobals.shouldBackupPreferences.getString("unique_identifier", null) == null) {
            // edit(false) writes with apply(), which updates the in-memory preferences at once, so
            // the read below already sees the new id.
            UUID.randomUUID().toString()?.let { id ->
                AppGlobals.shouldBackupPreferences.edit(false) { putString("unique_identifier", id) }
            }
        }
        Timber.d("UUID: %s", AppGlobals.shouldBackupPreferences.getString("unique_identifier", null))

        // After the id is stored: the registration names the device.
        registerPushToken()

        userSession.sync(true)

        // Data
        loadData()
    }

    /**
     * Adding a favourite runs at once, but removing one needs confirmation. On OK the task is
     * launched and refreshFlow is posted straight away, without waiting for the task to finish.
     */
    fun onFavouriteClicked(context: Context, event: Event) {
        if (event.isFavourite) {
            MaterialAlertDialogBuilder(context).apply {
                setTitle(R.string.event_remove_from_favourites_dialog_title)
                setMessage(R.string.event_remove_from_favourites_dialog_message)
                setPositiveButton(R.string.general_ok) { _, _ ->
                    viewModelScope.launch { EventFavouriteTask(this@MainViewModel, event) }
                    _refreshFlow.post(true)
                }
                // Cancel does nothing beyond closing the dialog.
                setNegativeButton(R.string.cancel) { _, _ -> }
                show()
            }
        } else {
            viewModelScope.launch {
                EventFavouriteTask(this@MainViewModel, event)
            }
        }

    }

    /**
     * Cancel calls reset, and OK does not. OK only posts the participant on followFlow and does
     * not run ParticipantFollowTask here.
     */
    fun onFollowClicked(context: Context, participant: Participant, reset: () -> Unit) {
        if (participant.isFollowed) {
            MaterialAlertDialogBuilder(context).apply {
                setTitle(R.string.general_unfollow)
                setMessage(R.string.participant_unfollow_dialog_message)
                setPositiveButton(R.string.general_ok) { _, _ ->
                    _followFlow.post(participant)
                }
                setNegativeButton(R.string.cancel) { _, _ -> reset() }
                show()
            }
        } else {
            viewModelScope.launch {
                ParticipantFollowTask(this@MainViewModel, participant)
            }
        }
    }

    fun onNotificationAction(eventId: Long, notificationAction: NotificationAction?) {
        // The dismissal is posted even when the action is null or the event id is missing.
        _dismissFlow.post(notificationAction)

        // -1 marks a missing event id
        if (eventId != -1L) {
            viewModelScope.launch {
                loadEventSettings(eventId)
            }
        }
    }

    fun syncNotificationSettings(notificationManager: NotificationManagerCompat) {
        viewModelScope.launch {
            syncEventSettings(notificationManager)
        }
    }
    //endregion

    //region Main screen
    val analytics: Analytics get() = sessionTracker

    /** Destinations to open, by id. */
    val destinationFlow = OneShotLiveData<Int>(1)

    /** A participant to open, loaded for a notification. */
    val participantToOpen = OneShotLiveData<Participant>(1)

    /** Set when the newsletter sheet should be offered. */
    val showNewsletter = OneShotLiveData<Boolean>(1)

    /** The onboarding step to open next. */
    val onboardingPart = OneShotLiveData<OnboardingPart>(1)

    val navigationVisible = MutableLiveData<Boolean>()

    /** The global refresh's signal and the current event, as the rankings screen reads them. */
    @JvmField val refreshSignal: androidx.lifecycle.LiveData<Boolean> = refreshFlow
    /**
     * Each of these two fields wraps AppConfig.currentEvent through its own asLiveData call.
     */
    @JvmField val rankingsCurrentEvent = app.util.AppUtils.asLiveData(AppConfig.currentEvent)
    @JvmField val selfieCurrentEvent = app.util.AppUtils.asLiveData(AppConfig.currentEvent)

    /**
     * Kotlin runs initializers in declaration order, so this block sees startupState and every
     * field above it already set. An EventApp start state sets the current event before initialize
     * is launched.
     */
    init {
        (startupState as? StartupState.EventApp)?.let { AppConfig.currentEvent.value = it.event }
        // Once per start: the device id (stored before the first suspension, so before any screen asks the server), push token, data sync (it refreshes the profile) and data load.
        viewModelScope.launch { initialize(false) }
    }

    /** Without a saved startup state the app starts on the server's current event, else on the events list. */
    fun restoreStartupEvent(@Suppress("UNUSED_PARAMETER") intent: Intent, onState: (StartupState) -> Unit) {
        viewModelScope.launch {
            // startupState and intent are not read here, so the server is always asked. A failed
            // fetch yields null: currentEvent is then overwritten with null and onState receives
            // Unknown.
            val event = ResultUtils.handleResult(runSafely { fetchCurrentContinuation(eventRepository) })
            AppConfig.currentEvent.value = event
            onState(if (event != null) StartupState.EventApp(event) else StartupState.Unknown)
        }
    }

    fun refresh(clearCaches: Boolean = false) {
        viewModelScope.launch {
            // The loading flag is cleared once LoadDataTask returns. clearCaches true runs
            // sync(false) first, and the default false skips it.
            _loadingFlow.value = true
            if (clearCaches) userSession.sync(false)
            LoadDataTask(this@MainViewModel)
            _loadingFlow.value = false
        }
    }

    /** Fetches [event] again and makes it the current event. */
    fun loadEvent(event: Event) {
        viewModelScope.launch {
            // On failure handleResult yields null, and the current event is left unchanged.
            ResultUtils.handleResult(eventRepository.fetchEvent(event.id))?.let { AppConfig.currentEvent.value = it }
        }
    }

    fun restoreEvent() {
        // With no current event nothing is fetched.
        AppConfig.currentEvent.value?.let { loadEvent(it) }
    }

    /** Runs the follow toggle the user confirmed for [participant]. */
    fun toggleFollow(participant: Participant?) {
        // A null participant, which followFlow allows, is ignored.
        participant?.let { viewModelScope.launch { ParticipantFollowTask(this@MainViewModel, it) } }
    }

    fun restoreSession() {
        viewModelScope.launch {
            // The newsletter reminder runs only after restoreSessionTask returns, in the same
            // coroutine.
            restoreSessionTask()
            newsletterReminder()
        }
    }

    fun setNavigationVisible(visible: Boolean) {
        // LiveData's value setter must be called on the main thread.
        navigationVisible.value = visible
    }
    //endregion
}
