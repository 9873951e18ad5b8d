package app.settings

import timing.DelayUtils
import nu.veldezo.event_core.feature.settings.SettingsViewModel

class SettingsUpdateToggle(
    private val viewModel: SettingsViewModel,
    private val newsletterEnabled: Boolean,
) {

    suspend operator fun invoke() {
        viewModel.showLoading()

        // The newsletter flag uses its own repository call rather than a settings map.
        viewModel.handleUpdateResult(
            viewModel.profileRepository.updateNewsletter(
                newsletterEnabled
            )
        )

        DelayUtils.delay(200)

        viewModel.hideLoading()
    }

}
