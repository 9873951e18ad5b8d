package nu.veldezo.event_core.data.model

/** One sponsor of a sponsor category. */
data class Sponsor(@JvmField val id: Long)
