package app.timeout

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/** Applies the configured timeout (seconds) to connecting, reading and writing of each call. */
class TimeoutInterceptor(private val seconds: Long) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain
        .withConnectTimeout(seconds.toInt(), TimeUnit.SECONDS)
        .withReadTimeout(seconds.toInt(), TimeUnit.SECONDS)
        .withWriteTimeout(seconds.toInt(), TimeUnit.SECONDS)
        .proceed(chain.request())
}
