package timeline

import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.timeline.TimelineViewModel

/**
 * Checks if the user has remaining onboarding steps.
 *
 * If there is no next onboarding part, [fragment] is invoked;
 * otherwise the next part is passed to [fragmentActionHandler].
 */
suspend fun TimelineViewModel.checkOnboarding(
    fragment: () -> Unit,
    fragmentActionHandler: (OnboardingPart) -> Unit
) {
    val profile = profileRepository.fetchProfile()
    // Profile event settings win; location settings are fetched only when the profile or its
    // eventSettings is null.
    val settings = profile?.eventSettings
        ?: locationRepository.fetchSettings()?.settings

    // With no stored part, the next step is worked out from None.
    val nextPart = (settings?.onboardingPart ?: OnboardingPart.None).getNextPart(profile)

    when (nextPart) {
        // Null means no onboarding step remains.
        null -> fragment()
        else -> fragmentActionHandler(nextPart)
    }
}
