/*
 * Gives Retrofit a body converter for @Enveloped calls. It asks Moshi for the type's adapter with
 * only the Enveloped annotations attached, then reads each body from its source and closes it.
 */
package app.response

import app.json.JsonMoshi
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import nu.veldezo.shared.data.network.Enveloped
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/** Reads the answers of calls marked @Enveloped through the envelope adapter of ResponseAdapterFactory. */
class ResponseConverterFactory(private val moshi: Moshi) : Converter.Factory() {
    constructor(moshi: JsonMoshi) : this(moshi.moshi)

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // ifEmpty returns null from the whole function when no Enveloped annotation is present, so
        // Retrofit asks its other converter factories.
        val enveloped = annotations.filterIsInstance<Enveloped>().toSet().ifEmpty { return null }
        val adapter = moshi.adapter<Any?>(type, enveloped)
        // use closes the response body even when parsing throws.
        return Converter<ResponseBody, Any?> { body -> body.use { adapter.fromJson(it.source()) } }
    }
}
