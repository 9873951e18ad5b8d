/*
 * Asks the user API to resend the email-verification message, tagged with the configured app id;
 * the email is sent untrimmed.
 */
package app.auth2

public class ResendVerificationCall(
    private val repository: AuthRepository,
    private val email: String
) {
    public suspend operator fun invoke() {
        repository.userApi.resendEmailVerification(
            mapOf(
                "email" to email,
                "app" to repository.appConfig.appId
            )
        )
    }
}
