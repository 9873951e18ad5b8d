/*
 * Refreshes the profile and sets the onboarding part state from the result, then runs the optional
 * callback. If the refresh yields no data, the state stays unchanged and the callback is skipped.
 */
package app.settings

import config.AppConfig
import app.profile.ProfileLoaded
import app.profile.ProfileUpdated
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.settings.SettingsViewModel
import util.dataOrNull

class OnboardingNextPartUpdate(
    private val viewModel: SettingsViewModel,
    private val onComplete: (() -> Unit)?,
) {

    suspend operator fun invoke() {
        viewModel.showLoading()

        (viewModel.profileRepository.refreshProfile().dataOrNull())?.let {
            // With onboarding on, a missing stored part counts as None before getNextPart. With it
            // off, ProfileUpdated maps to Second and ProfileLoaded clears the state to null.
            viewModel.onboardingPartState.value = if (AppConfig.isOnboardingEnabled()) {
                (it.profile.eventSettings?.onboardingPart
                    ?: OnboardingPart.None).getNextPart(it.profile)
            } else {
                when (it) {
                    is ProfileUpdated -> OnboardingPart.Second
                    is ProfileLoaded -> null
                }
            }

            onComplete?.invoke()
        }

        viewModel.hideLoading()
    }
}
