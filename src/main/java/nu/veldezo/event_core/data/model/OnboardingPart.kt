package nu.veldezo.event_core.data.model

/** Step of the profile onboarding; stored and sent as its key. */
sealed class OnboardingPart(val key: String) {
    object None : OnboardingPart("none")
    object First : OnboardingPart("first")
    object Second : OnboardingPart("second")

    companion object {
        @JvmStatic
        fun fromKey(key: String?): OnboardingPart? = listOf(None, First, Second).firstOrNull { it.key == key }
    }
}
