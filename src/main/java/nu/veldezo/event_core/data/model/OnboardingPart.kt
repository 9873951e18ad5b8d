package nu.veldezo.event_core.data.model

/** Step of the profile onboarding; stored and sent as its key. */
sealed class OnboardingPart(val key: String) {
    object None : OnboardingPart("none")
    object First : OnboardingPart("first")
    object Second : OnboardingPart("second")

    /** The step after this one: First, then Second (profile setup, only with a profile), then none. */
    fun getNextPart(profile: Profile?): OnboardingPart? = when (this) {
        None -> First
        First -> if (profile != null) Second else null
        Second -> null
    }

    companion object {
        @JvmStatic
        fun fromKey(key: String?): OnboardingPart? = listOf(None, First, Second).firstOrNull { it.key == key }
    }
}
