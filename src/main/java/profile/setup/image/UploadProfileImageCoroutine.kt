package profile.setup.image

import android.graphics.BitmapFactory
import android.net.Uri
import common.compressBitmap
import common.unwrap
import media.readImageBytes
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel

/**
 * Runs even when no bytes could be read or decoded as an image, so setup completes without a new image.
 */
suspend fun ProfileSetupImageViewModel.uploadProfileImage(uri: Uri) {
    showLoader()

    // Read the image bytes from the URI
    readImageBytes(uri)?.let { imageBytes ->
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        val compressedImage = compressBitmap(bitmap ?: return@let)
        profileRepository.uploadProfileImageIfChanged(compressedImage).unwrap()
    }

    hideLoader()
}
