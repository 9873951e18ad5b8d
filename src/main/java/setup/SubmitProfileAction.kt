package setup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel
import nu.veldezo.shared.data.network.Status

/** Sends the wizard's role and marks the onboarding done; then the finish event, or the error event. */
class SubmitProfileAction(private val viewModel: ProfileSetupViewModel, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settings = mapOf("role" to viewModel.profileRole.name, "onboarded" to OnboardingPart.Second.key)
        val result = viewModel.profileRepository.updateSettings(mapOf("event_settings" to settings))
        (if (result.status == Status.SUCCESS) viewModel.mutableFinishEvent else viewModel.mutableErrorEvent).setValue(true)
    }
}
