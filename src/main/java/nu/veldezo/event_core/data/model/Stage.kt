package nu.veldezo.event_core.data.model

/** Response of the stage request: the count of unread notifications. */
class Stage(@com.squareup.moshi.Json(name = "unread") val notifications: Int = 0)
