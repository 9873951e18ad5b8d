/*
 * Wraps one MoshiConverterFactory built from the given Moshi and passes both request and response
 * body conversion straight to it. Retrofit therefore gets that factory's converters, with the
 * lenient setting applied, under this class's own type.
 */
package app.converter

import app.json.JsonMoshi
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** JSON converter of the GPS API, whose answers carry no envelope; tolerant of lenient JSON. */
class GpsConverterFactory(moshi: Moshi) : Converter.Factory() {
    /**
     * The secondary constructor unwraps JsonMoshi to its moshi field, so callers that hold either
     * type end up with the same converter.
     */
    constructor(moshi: JsonMoshi) : this(moshi.moshi)

    private val json = MoshiConverterFactory.create(moshi).asLenient()

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        json.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit,
    ): Converter<*, RequestBody>? = json.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
