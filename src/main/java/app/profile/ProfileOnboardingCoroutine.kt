/*
 * Refreshes the profile and decides which onboarding step, if any, comes next, then resets the
 * loading state. isLoadingOnly chooses between toggling the plain loading flag and the view
 * model's own fetch and update calls. onFinished runs only when the refresh yields data.
 */
package app.profile

import util.dataOrNull
import app.util.AppUtils
import config.AppConfig
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.profile.ProfileViewModel

class ProfileOnboardingCoroutine(
    private val isLoadingOnly: Boolean,
    private val viewModel: ProfileViewModel,
    private val onFinished: () -> Unit
) {
    suspend fun invokeSuspend() {
        if (isLoadingOnly) {
            viewModel.isLoading.value = true
        } else {
            viewModel.fetchProfileState()
        }
        val state = viewModel.profileRepository.refreshProfile().dataOrNull()
        state?.let {
            val onboardingPart: OnboardingPart? =
                if (AppConfig.isOnboardingEnabled()) {
                   // With onboarding enabled, the next step comes from the stored part, or from
                   // None when none is stored, via getNextPart.
                   val part = it.profile.eventSettings?.onboardingPart ?: OnboardingPart.None
                    part.getNextPart(it.profile)
                } else {
                    // With onboarding disabled, an updated profile goes to Second, and a loaded
                    // one ends onboarding.
                    when (it) {
                        is ProfileUpdated -> OnboardingPart.Second
                        is ProfileLoaded -> null
                    }
                }
            // A null part sets onboardingDone instead of onboardingPart, so each run changes only
            // one of the two.
            if (onboardingPart == null) {
                viewModel.onboardingDone.value = true
            } else {
                viewModel.onboardingPart.value = onboardingPart
            }
            onFinished()
        }
        // This also runs when the refresh gave no data, so the loading state is reset either way.
        if (isLoadingOnly) {
            viewModel.isLoading.value = false
        } else {
            viewModel.updateLoadingState()
        }
    }
}
