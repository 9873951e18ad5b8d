package analytics

import android.os.Bundle
import config.AppConfig

/** Properties sent with an analytics event: the event the app shows, if any. */
class EventProperties(@JvmField val eventId: Long? = AppConfig.getEventId()) {
    /** Kotlin's default-argument form: bit 1 of [mask] means [eventId] takes its default. */
    constructor(eventId: Long?, mask: Int) : this(if (mask and 1 != 0) AppConfig.getEventId() else eventId)

    fun toBundle(): Bundle = Bundle().apply { eventId?.let { putLong("event_id", it) } }
}
