/*
 * Asks the user API for a password reset for an email, tagged with the configured app id.
 */
package app.auth2

public class PasswordResetCall(
    private val repository: AuthRepository,
    private val email: String
) {
    public suspend operator fun invoke(): Any? = repository.userApi.requestPasswordReset(
        mapOf(
            "email" to email,
            "app" to repository.appConfig.appId
        )
    )
}
