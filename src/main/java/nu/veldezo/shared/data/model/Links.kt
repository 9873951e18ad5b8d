package nu.veldezo.shared.data.model

/** Absolute URLs of the neighbouring pages. */
data class Links(
    @JvmField val next: String? = null,
)
