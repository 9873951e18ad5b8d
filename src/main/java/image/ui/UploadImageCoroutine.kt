/*
 * Uploads an image chosen by URI through the view model's repository, picking the user-photo or
 * location-photo request by type. When no bytes can be read, prepare and finish are both skipped.
 */
package image.ui

import android.net.Uri
import com.mylaps.eventapp.quadcitiesmarathon.R
import common.unwrap
import media.readImageBytes
import nu.veldezo.sportid.data.model.AuthToken
import nu.veldezo.sportid.image.ImageViewModel
import nu.veldezo.sportid.image.ImageViewModel.Type

suspend fun ImageViewModel.uploadImage(uri: Uri) {
    // Read the image bytes from the URI
    readImageBytes(uri)?.let { imageBytes ->

        prepare()

        when (type) {
            // A returned X-SPORT-ID header replaces the stored access token and keeps the existing
            // refresh token. Nothing is stored when no token is saved yet.
            Type.USER_PHOTO -> authRepository.uploadImageBytesRequest(imageBytes).unwrap()?.let {
                // new tokens
                it.headers()["X-SPORT-ID"]?.let { newAccessToken ->
                    AuthToken.get()?.let { token ->
                        AuthToken(
                            accessToken = newAccessToken,
                            refreshToken = token.refreshToken,
                        ).set()
                    }
                }

                success.value = true
            }
            Type.LOCATION_PHOTO -> authRepository.uploadImageRequest(locationId, imageBytes).unwrap()?.let {
                success.value = true
            } ?: run {
                // In the location branch, a null unwrap result sets this failure message instead
                // of success.
                errorMessage.value = R.string.upload_image_error_failure
            }
        }

        // Runs after either branch, but only when the bytes were read.
        finish()
    }
}
