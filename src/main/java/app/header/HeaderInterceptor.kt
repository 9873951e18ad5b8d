package app.header

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request's method, URL and headers (Authorization left out) at debug level. */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.request().let {
        Log.d("HTTP", "${it.method} ${it.url}\n${it.headers.newBuilder().removeAll("Authorization").build()}")
        chain.proceed(it)
    }
}
