package loading

import events.OnboardingPartState

/** Requests for a global refresh of the main screen's data. */
object LoadingFlow {
    @JvmField
    val requests = OnboardingPartState<Unit>()
}
