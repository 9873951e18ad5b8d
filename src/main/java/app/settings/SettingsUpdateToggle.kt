/*
 * Sends the newsletter flag through the profile repository while loading shows. It then passes the
 * result to the view model and hides loading 200 ms later.
 */
package app.settings

import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel

class SettingsUpdateToggle(
    private val viewModel: SettingsViewModel,
    private val newsletterEnabled: Boolean,
) {

    suspend operator fun invoke() {
        viewModel.showLoading()

        viewModel.handleUpdateResult(
            viewModel.profileRepository.updateNewsletter(
                newsletterEnabled
            )
        )

        delay(200)

        viewModel.hideLoading()
    }

}
