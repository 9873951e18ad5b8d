/*
 * Registers an account like the plain register call, but via registerV2 with the configured app id
 * added, then saves the returned user.
 */
package app.auth2

import nu.veldezo.shared.data.model.Gender
import nu.veldezo.sportid.data.model.UserToken

public class RegisterWithAppCall(
    private val repository: AuthRepository,
    private val email: String,
    private val password: String,
    private val dateOfBirth: String,
    private val gender: Gender,
    private val country: String,
    private val firstName: String,
    private val lastName: String
) {
    /**
     * Same map as register plus the app key; email and password are trimmed, the rest are sent
     * unchanged.
     */
    public suspend operator fun invoke(): UserToken = repository.userApi.registerV2(
        mapOf(
            "email" to email.trim(),
            "password" to password.trim(),
            "date_of_birth" to dateOfBirth,
            "gender" to gender,
            "country" to country,
            "first_name" to firstName,
            "last_name" to lastName,
            "app" to repository.appConfig.appId
        )
    ).also { repository.saveUser(it.user) }
}
