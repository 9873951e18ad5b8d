package nu.veldezo.event_core.feature.settings.appearance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import nu.veldezo.event_core.data.model.AppAppearance

/** The chosen appearance, read from dark_mode_setting (the popup saves and publishes a new one). */
class SettingsAppearanceViewModel : ViewModel() {
    @JvmField
    val appearance = MutableLiveData(AppAppearance.saved())
}
