/*
 * Sends request and response bodies through Moshi's Retrofit converter, built on the given Moshi.
 * It declines answers of @Enveloped calls, so a converter factory added after it, such as
 * ResponseConverterFactory, decodes those.
 */
package app.serialization

import app.json.JsonMoshi
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import nu.veldezo.shared.data.network.Enveloped
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** JSON bodies through the app's Moshi; answers of @Enveloped calls are left to the later factories. */
class ConverterFactory(moshi: Moshi) : Converter.Factory() {
    constructor(moshi: JsonMoshi) : this(moshi.moshi)

    private val json = MoshiConverterFactory.create(moshi)

    /**
     * Returning null makes Retrofit try the next registered converter factory; if none accepts the
     * type, Retrofit fails when it creates the call's converter.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        if (annotations.any { it is Enveloped }) null else json.responseBodyConverter(type, annotations, retrofit)

    /**
     * Request bodies are not checked for Enveloped and always go to Moshi as plain JSON.
     */
    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit,
    ): Converter<*, RequestBody>? = json.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
