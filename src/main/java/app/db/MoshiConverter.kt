package app.db

import app.json.JsonMoshi
import androidx.room.ProvidedTypeConverter
import java.lang.reflect.Type

/** Stores lists and nested objects as JSON text in their TEXT columns. */
@ProvidedTypeConverter
class MoshiConverter(private val moshi: JsonMoshi) {
    fun toJson(value: Any?, type: Type): String? = value?.let { moshi.adapter<Any>(type).toJson(it) }

    fun <T> fromJson(json: String?, type: Type): T? = json?.let { moshi.adapter<T>(type).fromJson(it) }
}
