package nu.veldezo.shared.data.network

import nu.veldezo.shared.data.model.NetworkError

enum class Status { SUCCESS, ERROR }

/** Outcome of a repository call: [data] on SUCCESS, [error] on ERROR. */
data class Resource<out T>(
    @JvmField val status: Status,
    @JvmField val data: T?,
    @JvmField val error: NetworkError?,
) {
    companion object {
        @JvmStatic
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(error: NetworkError): Resource<T> = Resource(Status.ERROR, null, error)
    }
}
