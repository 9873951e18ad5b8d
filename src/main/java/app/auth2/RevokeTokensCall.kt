/*
 * Sends the token and refresh token to the user API's logoutV2 call, in the same shape as logout;
 * no local state changes.
 */
package app.auth2

public class RevokeTokensCall(
    private val repository: AuthRepository,
    private val token: String,
    private val refreshToken: String
) {
    public suspend operator fun invoke() {
        repository.userApi.logoutV2(
            mapOf(
                "token" to token,
                "refresh_token" to refreshToken
            )
        )
    }
}
