package nu.veldezo.event_core.feature.pincode

/** The pin code entered so far for participant [id]; complete at [LENGTH] digits. */
data class PinCodeState(@JvmField val id: Long, @JvmField val code: String) {
    val isComplete: Boolean get() = code.length >= LENGTH

    companion object {
        const val LENGTH = 4
    }
}
