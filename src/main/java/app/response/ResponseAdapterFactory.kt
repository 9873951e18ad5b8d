/*
 * Unwraps JSON envelopes for Moshi. For a type asked with @Enveloped, it reads the value under
 * "data" with the adapter Moshi has for that type, and writes a value back inside such an object.
 */
package app.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import nu.veldezo.shared.data.network.Enveloped

/** Adapters for types asked with the @Enveloped annotation: the value sits in {"data": ...}. */
class ResponseAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null lets Moshi try its other factories for types not marked @Enveloped.
        if (annotations.none { it is Enveloped }) return null
        // Dropping Enveloped from the annotations keeps this lookup from returning to this
        // factory.
        val payload = moshi.adapter<Any?>(type, annotations.filterNot { it is Enveloped }.toSet())
        return object : JsonAdapter<Any?>() {
            override fun fromJson(reader: JsonReader): Any? {
                var value: Any? = null
                reader.beginObject()
                // Other keys are skipped. A missing "data" yields null, and a repeated one keeps
                // the last.
                while (reader.hasNext()) if (reader.nextName() == "data") value = payload.fromJson(reader) else reader.skipValue()
                reader.endObject()
                return value
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                payload.toJson(writer.beginObject().name("data"), value)
                writer.endObject()
            }
        }
    }
}
