package snackbar

import events.OnboardingPartState

/** Messages for the main screen's snackbar; each message is shown once. */
object SnackbarEvents {
    @JvmField
    val messages = OnboardingPartState<String>()
}
