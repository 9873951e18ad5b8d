package nu.veldezo.sportid.data.model

import com.squareup.moshi.Json

/** The SportID token pair, stored as JSON in prefs `token`. */
data class AuthToken(
    @Json(name = "access_token") @JvmField val accessToken: String? = null,
    @Json(name = "refresh_token") @JvmField val refreshToken: String? = null,
)
