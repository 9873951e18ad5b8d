package nu.veldezo.sportid.data.model

import com.squareup.moshi.Json

/** The SportID token pair, stored as JSON in prefs `token`. */
data class AuthToken(
    @Json(name = "access_token") @JvmField val accessToken: String? = null,
    @Json(name = "refresh_token") @JvmField val refreshToken: String? = null,
) {
    /** Stores this pair as the session's token. */
    fun set() = app.auth2.AuthRepository.saveToken(this)

    companion object {
        /** The stored token, or null. */
        fun get(): AuthToken? = common.AppGlobals.currentToken()
    }
}
