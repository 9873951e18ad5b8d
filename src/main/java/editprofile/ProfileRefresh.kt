/*
 * Reloads the main activity's data with caches cleared between startLoading and stopLoading;
 * onComplete runs even when no MainActivity is held.
 */
package editprofile

import app.main.MainActivityHolder
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

suspend fun SettingsEditProfileViewModel.profileRefresh(onComplete: () -> Unit) {
    startLoading()
    (MainActivityHolder.activity as MainActivity?)?.viewModel?.refresh(clearCaches = true)
    stopLoading()
    onComplete()
}
