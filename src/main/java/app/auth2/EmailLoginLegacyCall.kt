/*
 * Same email sign-in as the login call, but sent through loginV2; the returned user is saved.
 */
package app.auth2

import nu.veldezo.sportid.data.model.UserToken

public class EmailLoginLegacyCall(
    private val repository: AuthRepository,
    private val email: String,
    private val password: String
) {
    /**
     * The password is trimmed as well.
     */
    public suspend operator fun invoke(): UserToken = repository.userApi.loginV2(
        mapOf(
            "email" to email.trim(),
            "password" to password.trim()
        )
    ).also { repository.saveUser(it.user) }
}
