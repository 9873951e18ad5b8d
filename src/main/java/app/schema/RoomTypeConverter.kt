package app.schema

import app.json.JsonMoshi
import androidx.room.ProvidedTypeConverter
import java.lang.reflect.Type

/**
 * Stores single values whose JSON form is a string (date-times, dates, enums, countries) as that
 * string in their TEXT columns, so a column reads back exactly as the API value would.
 */
@ProvidedTypeConverter
class RoomTypeConverter(private val moshi: JsonMoshi) {
    fun toText(value: Any?, type: Type): String? = value?.let { moshi.adapter<Any>(type).toJsonValue(it) as String }

    fun <T> fromText(text: String?, type: Type): T? = text?.let { moshi.adapter<T>(type).fromJsonValue(it) }
}
