package nu.veldezo.event_core.data.model

/** A participant's passing shown in the race replay list. */
data class ReplayPassing(val timingLoopType: TimingLoopType)
