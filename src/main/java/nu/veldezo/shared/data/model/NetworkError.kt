package nu.veldezo.shared.data.model

import android.content.Context
import android.content.res.Resources
import com.squareup.moshi.Json

/**
 * An API failure. The JSON error body gives message, error_code and errors; statusCode is the HTTP
 * status (or -2 timeout, 0 no connection). Without a message, errorCode is read as a string resource.
 */
data class NetworkError(
    @JvmField val message: String? = null,
    @Json(name = "error_code") @JvmField val errorCode: Int? = null,
    @JvmField val errors: Map<String, Any?>? = null,
    @Json(ignore = true) @JvmField val statusCode: Int = 0,
) {
    fun getMessage(fragment: androidx.fragment.app.Fragment): String? = getMessage(fragment.requireContext())

    fun getMessage(context: Context): String? = message ?: errorCode?.let {
        try {
            context.getString(it)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
