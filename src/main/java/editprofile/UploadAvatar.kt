package editprofile

import android.graphics.BitmapFactory
import android.net.Uri
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import common.compressBitmap
import media.readImageBytes
import util.dataOrNull

suspend fun SettingsEditProfileViewModel.uploadAvatar(uri: Uri) {
    startLoading()

    // The file is read on IO so the caller's dispatcher stays free.
    val imageBytes =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            readImageBytes(uri)
        }

    // If no bytes were read, or they are no image, nothing is uploaded, but loading still stops.
    imageBytes?.let { bytes ->
        // Decode the picked image and re-encode it before uploading
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

        bitmap?.let { profileRepository.uploadImage(compressBitmap(it)).dataOrNull() }
    }

    stopLoading()
}
