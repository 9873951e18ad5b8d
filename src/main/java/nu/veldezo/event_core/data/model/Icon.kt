/*
 * Header button icons, named "event" and "explore" in JSON, each carrying the drawable it shows.
 */
package nu.veldezo.event_core.data.model

import com.mylaps.eventapp.quadcitiesmarathon.R
import com.squareup.moshi.Json

enum class Icon(val imageRes: Int) {
    @Json(name = "event") EVENT(R.drawable.ic_event),
    @Json(name = "explore") EXPLORE(R.drawable.ic_explore),
}
