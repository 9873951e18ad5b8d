package app.json

import app.moshi.MoshiBuilder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/**
 * The app's Moshi (Moshi itself is final). Kotlin classes without an adapter of their own are read by
 * reflection, consulted after every adapter the builder holds.
 */
class JsonMoshi(builder: MoshiBuilder) {
    @JvmField
    val moshi: Moshi = builder.builder.addLast(KotlinJsonAdapterFactory()).build()

    fun <T> adapter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)

    fun <T> adapter(type: Type): JsonAdapter<T> = moshi.adapter(type)

    fun <T> adapter(type: Type, annotations: Set<Annotation>, fieldName: String?): JsonAdapter<T> =
        moshi.adapter(type, annotations, fieldName)
}
