/*
 * Uploads a saved selfie between prepare() and finish(). It reads the image bytes on the IO
 * dispatcher and posts them with the usage-rights flag as a multipart form. It sets
 * uploadSucceeded to true only when the repository returns data.
 */
package selfie

import android.net.Uri
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.feature.selfie.SelfieViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import util.dataOrNull

internal suspend fun SelfieViewModel.uploadSelfie(image: Uri) {
    prepare()

    // Upload image
    val bytes = withContext(Dispatchers.IO) {
        image.toBytes()
    }

    // If the bytes cannot be read, nothing is posted and uploadSucceeded stays as it was.
    if (bytes != null) {
        // allowedToUse is sent as the string "1" or "0".
        val usageRights = (if (allowedToUse) 1 else 0).toString()
        val boundary = UUID.randomUUID().toString()

        val body = MultipartBody.Builder(boundary)
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "allowed_to_use",
                null,
                usageRights.toRequestBody(),
            )
            .addFormDataPart(
                name = "image",
                filename = "image",
                body = bytes.toRequestBody("image/*".toMediaType()),
            )
            .build()

        teamRepository.postSelfie(body)
            .dataOrNull()
            ?.let {
                uploadSucceeded.value = true
            }
    }

    finish()
}
