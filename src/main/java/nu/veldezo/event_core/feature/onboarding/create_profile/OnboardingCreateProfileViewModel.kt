package nu.veldezo.event_core.feature.onboarding.create_profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding.onboardingCompletion
import app.repository.LocationRepository
import kotlinx.coroutines.launch

/** Last step of creating the profile in the onboarding: records that the first part is done. */
class OnboardingCreateProfileViewModel(val eventSettingsRepository: LocationRepository) : ViewModel() {
    val saving = MutableLiveData(false)

    /** Stores the finished first part; [onFinished] runs when the server took it. */
    fun complete(onFinished: () -> Unit) = viewModelScope.launch(block = onboardingCompletion(this, onFinished))

    fun onSaved() {
        saving.value = true
    }

    fun onFinished() {
        saving.value = false
    }
}
