package app.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.EnumJsonAdapter

/** Builds a null-safe enum JSON adapter that reads unknown values as the fallback. */
class EnumAdapterBuilder<T : Enum<T>> private constructor(private val adapter: EnumJsonAdapter<T>) {
    fun withFallback(fallback: T?): EnumAdapterBuilder<T> = EnumAdapterBuilder(adapter.withUnknownFallback(fallback))

    fun build(): JsonAdapter<T> = adapter.nullSafe()

    companion object {
        @JvmStatic
        fun <T : Enum<T>> create(type: Class<T>): EnumAdapterBuilder<T> = EnumAdapterBuilder(EnumJsonAdapter.create(type))
    }
}
