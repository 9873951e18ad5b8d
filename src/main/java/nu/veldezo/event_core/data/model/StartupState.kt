/*
 * Converts the start destination to and from JSON by hand. fromJson reads the whole value as a map
 * and picks the subtype from its "type" string. toJson writes the same strings and adds an "event"
 * object only for EventApp, so a written value reads back as the same subtype.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Where the app starts: the events list, the events overview, or one event's timeline. JSON: {"type": ..., "event": ...}. */
@JsonClass(generateAdapter = true)
sealed class StartupState {
    object Unknown : StartupState()
    object Other : StartupState()
    data class EventApp(val event: Event) : StartupState()
}

/** The adapter Moshi looks up for [StartupState] (written in the style of a generated one). */
class StartupStateJsonAdapter(moshi: Moshi) : JsonAdapter<StartupState>() {
    private val eventAdapter = moshi.adapter(Event::class.java)

    override fun fromJson(reader: JsonReader): StartupState? {
        // A JSON null or a non-object value, such as a bare string or an array, gives null instead
        // of an error. The value is consumed from the reader either way.
        val map = reader.readJsonValue() as? Map<*, *> ?: return null
        // An unrecognised or absent type throws JsonDataException; an absent type looks up as
        // null. For event_app, a missing or null event also throws.
        return when (map["type"]) {
            "unknown" -> StartupState.Unknown
            "other" -> StartupState.Other
            "event_app" -> StartupState.EventApp(eventAdapter.fromJsonValue(map["event"]) ?: throw JsonDataException("event missing"))
            else -> throw JsonDataException("Unknown startup state " + map["type"])
        }
    }

    override fun toJson(writer: JsonWriter, value: StartupState?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject().name("type").value(
            when (value) {
                StartupState.Unknown -> "unknown"
                StartupState.Other -> "other"
                is StartupState.EventApp -> "event_app"
            }
        )
        // The event is written inside the same object after type, so endObject closes the object
        // for every subtype.
        if (value is StartupState.EventApp) eventAdapter.toJson(writer.name("event"), value.event)
        writer.endObject()
    }
}
