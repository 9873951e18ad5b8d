/*
 * Writes the is_private flag straight into the profile settings while loading is shown. The result
 * goes to the view model's update handler.
 */
package app.settings

import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel

class PrivacySync(
    private val viewModel: SettingsViewModel,
    private val privacyEnabled: Boolean,
) {

    suspend operator fun invoke() {
        viewModel.showLoading()

        viewModel.handleUpdateResult(
            viewModel.profileRepository.updateSettings(
                mapOf(
                    "is_private" to privacyEnabled
                )
            )
        )

        // Hides loading 200 ms after the result is handled.
        delay(200)

        viewModel.hideLoading()
    }
}
