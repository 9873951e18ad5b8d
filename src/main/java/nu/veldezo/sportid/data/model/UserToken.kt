package nu.veldezo.sportid.data.model

import com.squareup.moshi.Json

/** Answer of login, register and token refresh. */
data class UserToken(
    @Json(name = "auth_token") @JvmField val authToken: AuthToken? = null,
    @JvmField val user: User,
)
