package network

import app.auth.NetworkErrorMapper
import java.io.IOException
import java.net.SocketTimeoutException
import nu.veldezo.shared.data.model.NetworkError
import retrofit2.HttpException

/** Turns a failed call into the NetworkError shown to the user. */
object NetworkErrorMapping {
    @JvmStatic
    suspend fun map(error: Throwable?): NetworkError = NetworkErrorMapper.toNetworkError(
        when (error) {
            is HttpException -> error.code()
            is SocketTimeoutException -> -2
            is IOException -> 0
            else -> -1
        }
    )
}
