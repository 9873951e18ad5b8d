package nu.veldezo.event_core.data.model

/** The kinds of timeline update rows the timeline view model tells apart. */
sealed class ListUpdate {
    class ParticipantStarted : ListUpdate()
    class ParticipantFinished(@JvmField val profileState: Any?) : ListUpdate()
    class Selfie : ListUpdate()
}
