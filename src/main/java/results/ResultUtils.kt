package results

import nu.veldezo.shared.data.network.Resource
import timber.log.Timber
import util.dataOrNull
import util.runSafely

object ResultUtils {
    /** The data of a successful result; a failure is logged and gives null. */
    @JvmStatic
    fun <T> handleResult(result: Resource<T>): T? {
        result.error?.let { Timber.w("Request failed: %s", it) }
        return result.dataOrNull()
    }

    /** Runs a server [request]; a failure becomes an ERROR Resource instead of an exception. */
    @JvmStatic
    suspend fun <T> execute(request: suspend () -> T): Resource<T> = runSafely { request() }

    suspend fun <T> safeCall(request: suspend () -> T): Resource<T> = execute(request)
}
