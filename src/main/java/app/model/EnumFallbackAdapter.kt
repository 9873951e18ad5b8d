/*
 * A Moshi factory wraps the adapter that follows it for enums having a constant named UNKNOWN, and
 * maps values it cannot read to that constant.
 */
package app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** For enums with an UNKNOWN constant: a value the app does not know is read as UNKNOWN. */
class EnumFallbackAdapter : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        // Non-enum types go on to later factories.
        if (!rawType.isEnum) return null
        // An enum without an UNKNOWN constant keeps its normal adapter.
        val unknown = rawType.enumConstants.firstOrNull { (it as Enum<*>).name == "UNKNOWN" } ?: return null
        // nextAdapter skips this factory, so the wrapper delegates instead of calling itself.
        val delegate = moshi.nextAdapter<Any>(this, type, annotations)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                // JSON null stays null instead of becoming UNKNOWN.
                if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
                // Reading the whole value first consumes it even if decoding fails; e.g. "PURPLE"
                // for an enum lacking it yields UNKNOWN.
                val value = reader.readJsonValue()
                return try {
                    // A delegate result of null also becomes UNKNOWN.
                    delegate.fromJsonValue(value) ?: unknown
                } catch (e: JsonDataException) {
                    unknown
                }
            }

            // Writing is left to the delegate.
            override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
        }
    }
}
