package nu.veldezo.event_core.data.model

/** A checkpoint of an event the caller follows. */
data class CheckpointSubscription(@JvmField val id: Long, @JvmField val name: String, @JvmField val distance: Double? = null)

/** The answer of GET events/{id}/following. */
data class EventFollowing(@JvmField val following: List<CheckpointSubscription>)
