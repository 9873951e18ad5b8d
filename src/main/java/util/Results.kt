package util

import common.AppGlobals
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Resource
import nu.veldezo.shared.data.network.Status
import retrofit2.HttpException

/** Runs a server call; a failure becomes an ERROR Resource instead of an exception. */
suspend fun <T> runSafely(block: suspend () -> T): Resource<T> = try {
    Resource.success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Resource.error(e.toNetworkError())
}

/** The data of a SUCCESS, else null. */
fun <T> Resource<T>.dataOrNull(): T? = if (status == Status.SUCCESS) data else null

/** The data of a call that itself answered a Resource (runSafely { repository call }), else null. */
fun <T> Resource<Resource<T>>.unwrap(): T? = dataOrNull()?.dataOrNull()

private fun Exception.toNetworkError(): NetworkError = when (this) {
    is HttpException -> {
        val body = runCatching {
            response()?.errorBody()?.string()?.let { AppGlobals.moshi.adapter(NetworkError::class.java).fromJson(it) }
        }.getOrNull()
        NetworkError(body?.message ?: message(), body?.errorCode, body?.errors, code())
    }
    is SocketTimeoutException -> NetworkError(message, statusCode = -2)
    is IOException -> NetworkError(message, statusCode = 0)
    else -> NetworkError(message ?: toString())
}
