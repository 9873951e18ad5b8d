package nu.veldezo.event_core.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth2.AuthRepository
import app.auth2.LogoutCall
import app.profile.ProfileEventsLoadCoroutine
import app.profile.ProfileOnboardingCoroutine
import app.profile.ProfileResultsLoadCoroutine
import app.repository.ProfileRepository
import base.BaseViewModel
import common.AppGlobals
import kotlinx.coroutines.launch
import livedata.EventLiveData
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import util.runSafely

/** The profile tab: the cached profile, its events and results, the sign-in state and the screen's actions. */
class ProfileViewModel(val profileRepository: ProfileRepository, private val authRepository: AuthRepository) : BaseViewModel() {
    @JvmField
    val profileData: LiveData<Profile?> = profileRepository.observeProfile()
    val profileEvents = MutableLiveData<List<Event>>(emptyList())
    val profileResults = MutableLiveData<List<Participant>>(emptyList())
    val signedIn = MutableLiveData(AppGlobals.currentToken() != null)

    /** A blocking load (sign-in, logout): the overlay shows. */
    val isLoading = MutableLiveData(false)

    /** A background refresh: only the indicator shows. */
    val refreshing = MutableLiveData(false)
    val onboardingDone = EventLiveData<Boolean>()
    val onboardingPart = EventLiveData<OnboardingPart?>()

    /** One click stream per action, in ProfileActionListener's order: followers, find participants, start number, settings, register, login, logout, QR, edit profile, favourites. */
    val actions = List(10) { EventLiveData<Boolean>() }

    fun onAction(action: Int) {
        actions[action].value = true
    }

    fun fetchProfileState() {
        refreshing.value = true
    }

    fun updateLoadingState() {
        refreshing.value = false
    }

    /** Refreshes the profile and picks the onboarding step; [onFinished] runs after a successful refresh. */
    fun load(isLoadingOnly: Boolean, onFinished: () -> Unit) {
        viewModelScope.launch { ProfileOnboardingCoroutine(isLoadingOnly, this@ProfileViewModel, onFinished).invokeSuspend() }
    }

    /** The sign-in state and the profile's events and results. */
    fun loadContent() {
        signedIn.value = AppGlobals.currentToken() != null
        viewModelScope.launch { ProfileEventsLoadCoroutine(this@ProfileViewModel).invokeSuspend() }
        viewModelScope.launch { ProfileResultsLoadCoroutine(this@ProfileViewModel).invokeSuspend() }
    }

    /** Ends the session at the server (locally even when that fails), then shows the device's own profile. */
    fun logout() {
        val token = AppGlobals.currentToken() ?: return
        viewModelScope.launch {
            isLoading.value = true
            runSafely { LogoutCall(authRepository, token.accessToken ?: "", token.refreshToken ?: "")() }
            authRepository.logout()
            profileEvents.value = emptyList()
            profileResults.value = emptyList()
            profileRepository.refreshProfile()
            loadContent()
            isLoading.value = false
        }
    }
}
