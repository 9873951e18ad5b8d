package nu.veldezo.event_core.feature.main

import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import application.MyApplication

import base.BaseViewModel

import com.mylaps.eventapp.quadcitiesmarathon.R

import dagger.hilt.android.lifecycle.HiltViewModel

import dialog.AlertDialogBuilder

import events.OnboardingPartState

import extensions.asLiveData
import extensions.edit

import globals.AppGlobals

import insets.EventInsets

import java.util.Date
import java.util.UUID

import javax.inject.Inject

import json.JsonMoshi

import kotlinx.coroutines.launch

import logging.Logger

import main.EventFavouriteTask
import main.LoadDataTask
import app.main.observers.LoadEventSettingsTask
import main.ParticipantFollowTask
import main.SessionTracker
import app.main.observers.SyncEventSettingsTask

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.shared.analytics.Analytics.Provider

import preferences.PreferenceUtil

import app.repository.CheckpointRepository
import app.repository.GpsLiveTrackingRepository
import app.repository.LapRepository
import app.repository.LocationRepository
import repository.NotificationsRepository
import app.repository.ProfileRepository2
import app.repository.TimingRepository

import results.ResultUtils

import app.tracking.RaceDataSync
import sync.TrackingController

import transformations.distinctValues
import transformations.mapValues
import transformations.transform

@HiltViewModel
class MainViewModel @Inject constructor(
    private val handle: SavedStateHandle,
    private val pushTokenRepository: LapRepository,
    private val profileRepository: ProfileRepository2,
    private val participantsRepository: CheckpointRepository,
    private val eventRepository: TimingRepository,
    private val notificationsRepository: NotificationsRepository,
    private val settingsRepository: LocationRepository,
    private val gpsLiveTrackingRepository: GpsLiveTrackingRepository,
    private val userSession: RaceDataSync,
    private val trackingController: TrackingController,
    private val moshi: JsonMoshi,
    private val sessionTracker: SessionTracker,
) : BaseViewModel() {

    //region Options

    /**
     * Startup state restored from the saved state, or null when missing or unparsable
     */
    val startupState: StartupState? = handle.get<String>("startup_state")?.run {
        // Malformed JSON in saved state yields null instead of crashing the screen; a stored JSON
        // null also parses to null.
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
    private val _eventsFlow = OnboardingPartState<Event>(3)
    val eventsFlow = _eventsFlow

    val participantsFlowSource = participantsRepository.observeParticipants()

    val participantsState = participantsFlowSource.asLiveData(viewModelScope, 5000L)

    private val _participantsFlow = OnboardingPartState<Participant>(3)
    val participantsFlow = _participantsFlow

    private val _favouritesFlow = OnboardingPartState<Participant>(3)
    val favouritesFlow = _favouritesFlow

    private val _notificationsFlow = OnboardingPartState<Participant>(3)
    val notificationsFlow = _notificationsFlow

    private val _followFlow = OnboardingPartState<Participant?>(3)
    val followFlow = _followFlow

    private val _loadingFlow = OnboardingPartState<Loading>(1)
    val loadingFlow = _loadingFlow

    private val _dismissFlow = OnboardingPartState<NotificationAction?>(1)
    val dismissFlow = _dismissFlow

    val profile = profileRepository.observeProfile().distinctValues()

    private val _refreshFlow = OnboardingPartState<Boolean>(1)
    val refreshFlow = _refreshFlow

    /**
     * The active event is looked up again whenever the profile emits.
     */
    val eventState = profile.transform { eventRepository.observeActiveEvent() }.distinctValues()

    /**
     * A null setting from the repository counts as tracking disabled.
     */
    val gpsTrackingEnabled = gpsLiveTrackingRepository.observeGpsTracking().mapValues { it == true }.distinctValues()
    //endregion

    //region Functions

    suspend fun refreshProfile() {
        ResultUtils.handleResult(profileRepository.refreshProfile())
    }

    suspend fun registerPushToken() {
        // With no stored push token, registration still runs with an empty string.
        val token = PreferenceUtil.defaultPreferences.getString("push_token", null) ?: ""
        ResultUtils.handleResult(pushTokenRepository.registerDevice(token))
    }

    fun loadData() {
        viewModelScope.launch {
            LoadDataTask(this@MainViewModel)
        }
    }

    /**
     * Order matters: the identifier is stored before it is logged, and the sync runs before data
     * loading is launched.
     */
    suspend fun initialize(refreshProfile: Boolean) {
        // Analytics
        sessionTracker.setUserProperty("signed_in", false.toString(), Provider.FIREBASE)

        registerPushToken()

        if (refreshProfile) {
            refreshProfile()
        }

        MyApplication.setHasCompletedOnboarding(true)

        // Set unique ID
        if (AppGlobals.shouldBackupPreferences.getString("unique_identifier", null) == null) {
            // An identifier is generated only when none is stored, so it stays the same across
            // later launches.
            UUID.randomUUID().toString()?.let { id ->
                AppGlobals.shouldBackupPreferences.edit(false) { putString("unique_identifier", id) }
            }
        }
        // Logs whichever identifier is stored, whether newly created or existing.
        Logger.log("UUID: %s", AppGlobals.shouldBackupPreferences.getString("unique_identifier", null))

        userSession.sync(true)

        // Data
        loadData()
    }

    /**
     * Removing a favourite needs confirmation, but adding one starts at once without a dialog.
     */
    fun onFavouriteClicked(context: Context, event: Event) {
        if (event.isFavourite) {
            AlertDialogBuilder(context).apply {
                setTitle(R.string.event_remove_from_favourites_dialog_title)
                setMessage(R.string.event_remove_from_favourites_dialog_message)
                setPositiveButton(R.string.general_ok) { _, _ ->
                    event.isFavourite = !event.isFavourite
                    // The refresh is requested only after the flag flips, so observers redraw with
                    // the updated state.
                    _refreshFlow.post(true)
                }
                // Cancel leaves the favourite untouched.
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
     * Unfollowing needs confirmation, but following starts at once without a dialog.
     */
    fun onFollowClicked(context: Context, participant: Participant, reset: () -> Unit) {
        if (participant.isFollowed) {
            AlertDialogBuilder(context).apply {
                setTitle(R.string.general_unfollow)
                setMessage(R.string.participant_unfollow_dialog_message)
                setPositiveButton(R.string.general_ok) { _, _ ->
                    _followFlow.post(participant)
                }
                // The caller's reset undoes the toggle shown in the view when the user backs out.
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
        // The dismissal is posted even when the event id is -1 and no settings are loaded.
        _dismissFlow.post(notificationAction)

        // -1 marks a missing event id
        if (eventId != -1L) {
            viewModelScope.launch {
                LoadEventSettingsTask(this@MainViewModel, eventId)
            }
        }
    }

    fun onInsetsChanged(insets: EventInsets) {
        viewModelScope.launch {
            SyncEventSettingsTask(this@MainViewModel, insets)
        }
    }
    //endregion
}
