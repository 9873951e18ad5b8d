/*
 * Writes a bitmap to a new JPEG file at quality 98. It stores the file's Uri in savedUri, then
 * passes it to actionHandler on the main thread.
 */
package selfie

import android.graphics.Bitmap
import android.net.Uri
import files.ImageFiles
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import nu.veldezo.event_core.feature.selfie.SelfieViewModel

internal suspend fun SelfieViewModel.saveSelfie(
    bitmap: Bitmap,
    actionHandler: (Uri) -> Unit,
) {
    prepare()

    try {
        // Write the bitmap to a new image file
        val file = ImageFiles.createImageFile()

        FileOutputStream(file).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 98, fos)
        }

        val uri = ImageFiles.getUriForFile(file)

        savedUri = uri

        withContext(Dispatchers.Main) {
            actionHandler(uri)
        }
    } catch (e: Exception) {
        // Any failure is only logged, so actionHandler is not called and finish() still runs.
        Timber.e(e)
    }

    finish()
}
