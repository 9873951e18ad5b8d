/*
 * Sends the token and refresh token, untrimmed, to the user API's logout call; nothing local is
 * cleared.
 */
package app.auth2

public class LogoutCall(
    private val repository: AuthRepository,
    private val token: String,
    private val refreshToken: String
) {
    public suspend operator fun invoke() {
        repository.userApi.logout(
            mapOf(
                "token" to token,
                "refresh_token" to refreshToken
            )
        )
    }
}
