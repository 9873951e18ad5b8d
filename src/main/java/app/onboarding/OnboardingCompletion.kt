/*
 * Returns a coroutine block that marks the profile saved, stores the first onboarding part in
 * event settings, calls onFinished only if that store returns data, then calls the view model's
 * onFinished.
 */
package app.onboarding

import util.dataOrNull

import kotlinx.coroutines.CoroutineScope

import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileViewModel

fun onboardingCompletion(
    viewModel: OnboardingCreateProfileViewModel,
    onFinished: () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    viewModel.onSaved()

    val result = viewModel.eventSettingsRepository
        .set(mapOf("onboarded" to OnboardingPart.First))

    if (result.dataOrNull() != null) {
        onFinished()
    }

    viewModel.onFinished()
}
