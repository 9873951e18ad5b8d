/*
 * Wraps raw image bytes in an image request body, uploads it through the profile API, saves the
 * returned profile, and returns it.
 */
package app.repository

import config.AppConfig
import nu.veldezo.event_core.data.model.Profile
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun uploadProfileImageContinuation(imageBytes: ByteArray, repository: ProfileRepository): Profile {
    val requestFile = imageBytes.toRequestBody(
        "image/*".toMediaType()
    )

    val profile =
        (
            if (!AppConfig.isDemo()) {
                repository.profileApi.uploadImage(
                    requestFile
                )
            } else {
                // In demo mode the configured user id is sent along with the image.
                repository.profileApi.uploadImage(requestFile, AppConfig.userId())
            }
        )
    repository.saveProfile(profile, true)
    return profile
}
