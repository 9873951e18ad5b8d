/*
 * Signs a user in with email and password and saves the returned user to the repository.
 */
package app.auth2

import nu.veldezo.sportid.data.model.UserToken

public class EmailLoginCall(
    private val repository: AuthRepository,
    private val email: String,
    private val password: String
) {
    /**
     * Trims both fields, password included.
     */
    public suspend operator fun invoke(): UserToken = repository.userApi.login(
        mapOf(
            "email" to email.trim(),
            "password" to password.trim()
        )
    ).also { repository.saveUser(it.user) }
}
