/*
 * Wraps a Moshi.Builder so adapters can be added in chained calls; kind is ignored.
 */
package app.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/** Collects the app's Moshi adapters; app.json.JsonMoshi builds the Moshi from it. */
class MoshiBuilder(@Suppress("UNUSED_PARAMETER") kind: Int) {
    /**
     * Exposed so JsonMoshi can append its factory and build.
     */
    @JvmField
    val builder: Moshi.Builder = Moshi.Builder()

    /**
     * Each add returns this wrapper, so calls chain.
     */
    fun addFactory(factory: JsonAdapter.Factory): MoshiBuilder = apply { builder.add(factory) }

    fun addAdapter(adapter: Any): MoshiBuilder = apply { builder.add(adapter) }

    fun <T> addTypeAdapter(type: Type, adapter: JsonAdapter<T>): MoshiBuilder = apply { builder.add(type, adapter) }
}
