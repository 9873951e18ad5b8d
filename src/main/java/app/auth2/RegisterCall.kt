/*
 * Creates an account from profile fields through the user API's register call, saves the returned
 * user and gives back its token.
 */
package app.auth2

import nu.veldezo.shared.data.model.Gender
import nu.veldezo.sportid.data.model.UserToken

public class RegisterCall(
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
     * Only email and password are trimmed; the other fields, including the Gender value itself, go
     * into the map as passed, and saveUser runs only after register returns.
     */
    public suspend operator fun invoke(): UserToken = repository.userApi.register(
        mapOf(
            "email" to email.trim(),
            "password" to password.trim(),
            "date_of_birth" to dateOfBirth,
            "gender" to gender,
            "country" to country,
            "first_name" to firstName,
            "last_name" to lastName,
        )
    ).also { repository.saveUser(it.user) }
}
