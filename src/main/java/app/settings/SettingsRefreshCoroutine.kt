/*
 * Shows loading around a non-forced refresh of the main activity's view model; if no activity is
 * held, only loading toggles.
 */
package app.settings

import app.main.MainActivityHolder
import nu.veldezo.event_core.feature.settings.SettingsViewModel

class SettingsRefreshCoroutine(
    private val viewModel: SettingsViewModel
) {
    suspend operator fun invoke() {
        viewModel.showLoading()
        MainActivityHolder.activity?.viewModel?.refresh(false)
        viewModel.hideLoading()
    }
}
