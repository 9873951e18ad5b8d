package nu.veldezo.event_core.feature.onboarding.role

import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ProfileRepository
import common.AppGlobals
import kotlinx.coroutines.launch
import livedata.EventLiveData
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.ProfileRole
import util.dataOrNull

/** The first onboarding part: the picked role goes to the profile's event settings, with this part marked done. */
class OnboardingRoleViewModel(private val profileRepository: ProfileRepository) : ViewModel() {
    /** Set once the server saved the role. */
    val saved = EventLiveData<Boolean>()

    fun save(role: ProfileRole) {
        // The setup wizard starts from this role (ProfileRoleStore).
        AppGlobals.defaultPreferences.edit { putString("profile_role", role.name) }
        viewModelScope.launch {
            val settings = mapOf("role" to role.name, "onboarded" to OnboardingPart.First.key)
            if (profileRepository.updateSettings(mapOf("event_settings" to settings)).dataOrNull() != null) saved.value = true
        }
    }
}
