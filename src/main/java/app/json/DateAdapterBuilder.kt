/*
 * The constructor's kind argument is never read, so every builder makes the same adapter.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

/** RFC 3339 JSON adapter for java.util.Date, null-safe. */
class DateAdapterBuilder(@Suppress("UNUSED_PARAMETER") kind: Int) {
    /**
     * Each call creates a new adapter.
     */
    fun build(): JsonAdapter<Date> = Rfc3339DateJsonAdapter().nullSafe()
}
