// Stand-in for the state of Ktor's OkHttpEngine (its requests job and client cache are private there).
package app.pool

import kotlin.coroutines.CoroutineContext
import okhttp3.OkHttpClient

class ClientEngine(val context: CoroutineContext, val clients: Map<*, OkHttpClient>)
