// Running a server call as a Resource, and reading one.
package jf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nu.veldezo.shared.data.network.Resource
import util.dataOrNull
import util.runSafely

object ResultUtils {
    /** The data of a successful result, else null. */
    fun <T> unwrap(result: Resource<T>): T? = result.dataOrNull()

    /** Runs [request]; a failure becomes an ERROR Resource. */
    suspend fun <T> apiCall(request: suspend () -> T): Resource<T> = runSafely { request() }
}

private val background = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** Starts [block] apart from the caller, which does not wait for it. */
fun runInBackground(block: suspend CoroutineScope.() -> Unit) {
    background.launch(block = block)
}
