package tracking

/** Whether a participant is being tracked live by GPS. */
sealed class GpsState

object GpsStateActive : GpsState()

object GpsStateInactive : GpsState()
