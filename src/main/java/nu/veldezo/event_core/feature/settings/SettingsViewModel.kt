/*
 * Combines the cached profile, the device's event settings and the current event into the list of
 * settings rows. The settings are fetched once, when the view model is built. Any change in one of
 * the three sources rebuilds the pair and maps it again. Each switch change, each refresh and each
 * onboarding step runs a helper callable in viewModelScope, built with this view model.
 * handleUpdateResult records errors and fetches the profile again after a saved device setting.
 */
package nu.veldezo.event_core.feature.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.repository.LocationRepository
import app.repository.ProfileRepository
import app.settings.GeneralUpdatesSync
import app.settings.LiveTrackingSync
import app.settings.OnboardingNextPartUpdate
import app.settings.PrivacySync
import app.settings.SettingsRefreshCoroutine
import app.settings.SettingsUpdateToggle
import app.ui.callbacks.ActionDispatcher
import config.AppConfig
import kotlinx.coroutines.launch
import livedata.EventLiveData
import mi.SettingsEntry
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Resource
import settingslist.SettingsData

/** The settings screen: the profile's switches, each change saved to the server. */
class SettingsViewModel(val profileRepository: ProfileRepository, val locationRepository: LocationRepository) : ViewModel() {
    /**
     * Starts false, so the swipe spinner is hidden when the screen opens.
     */
    val loading = MutableLiveData(false)
    val error = MutableLiveData<NetworkError?>()
    /**
     * One-shot events; the fragment acts only on non-null parts.
     */
    val onboardingPartState = EventLiveData<OnboardingPart?>()
    val profile: LiveData<Profile?> = profileRepository.observeProfile()
    /**
     * Null until the fetch in init finishes, so the first list can be built without device
     * settings.
     */
    private val settingsData = MutableLiveData<SettingsData?>(null)

    /** The list for the profile and the device's event settings (and the event's features), built by ActionDispatcher case 6. */
    @Suppress("UNCHECKED_CAST")
    val items: LiveData<List<SettingsItem>> = MediatorLiveData<Pair<Profile?, SettingsData?>>().apply {
        // Each source pairs its new value with the latest of the other; for example, a profile
        // arriving before the fetch gives Pair(profile, null).
        addSource(profile) { value = Pair(it, settingsData.value) }
        addSource(settingsData) { value = Pair(profile.value, it) }
        // The event carries no value of its own; a change only re-emits the pair so the rows are
        // mapped again.
        addSource(AppConfig.currentEvent) { value = Pair(profile.value, settingsData.value) }
    }.map { ActionDispatcher(6, this).handle(it) as List<SettingsItem> }

    init {
        // A null response still sets a SettingsData, built with null settings.
        viewModelScope.launch { settingsData.value = SettingsData(locationRepository.fetchSettings()?.settings) }
    }

    fun showLoading() { loading.value = true }

    fun hideLoading() { loading.value = false }

    /** A device setting stored on the server is the profile's too: the cached profile is fetched again, so the list shows it. */
    suspend fun handleUpdateResult(result: Resource<*>) {
        // Written on every result, so a success clears an earlier error.
        error.value = result.error
        // Only a result whose data is a SettingsEntry triggers a profile fetch; other results
        // change nothing else.
        if (result.data is SettingsEntry) profileRepository.fetchProfile()
    }

    /**
     * Each switch builds its sync helper with the new checked state and invokes it at once, inside
     * one coroutine.
     */
    fun onSwitch(action: SettingsSwitchAction, checked: Boolean) = viewModelScope.launch {
        when (action) {
            SettingsSwitchAction.NEWSLETTER -> SettingsUpdateToggle(this@SettingsViewModel, checked)()
            SettingsSwitchAction.GENERAL_UPDATES -> GeneralUpdatesSync(this@SettingsViewModel, checked)()
            SettingsSwitchAction.LIVE_TRACKING_UPDATES -> LiveTrackingSync(this@SettingsViewModel, checked)()
            SettingsSwitchAction.PRIVATE_ACCOUNT -> PrivacySync(this@SettingsViewModel, checked)()
        }
    }

    fun refresh() = viewModelScope.launch { SettingsRefreshCoroutine(this@SettingsViewModel)() }

    /**
     * onComplete is optional and is handed to the helper unchanged.
     */
    fun advanceOnboarding(onComplete: (() -> Unit)? = null) = viewModelScope.launch { OnboardingNextPartUpdate(this@SettingsViewModel, onComplete)() }
}
