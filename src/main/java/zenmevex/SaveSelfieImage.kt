/*
 * Downloads an image with Coil, writes it to a JPEG file and stores that file's URI on the view
 * model. prepare runs first and onSelfieSaved runs last, including when loading or saving fails.
 */
package zenmevex

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import files.createImageFile
import files.toUri
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.feature.selfie_action.ZenmeVexViewModel
import timber.log.Timber

suspend fun saveSelfieImage(
    viewModel: ZenmeVexViewModel,
    context: Context,
    url: String
) {
    viewModel.prepare()

    val request = ImageRequest.Builder(context).data(url).build()
    // image is null when the request yields no image, and then nothing is saved.
    val drawable = ImageLoader(context).execute(request).image?.asDrawable(context.resources)

    drawable?.toBitmap()?.let {
        // An exception from creating, writing or converting the file is logged and not rethrown.
        try {
            val file = createImageFile()
            val outputStream = FileOutputStream(file)
            // 98 is the JPEG quality on the 0 to 100 scale.
            it.compress(Bitmap.CompressFormat.JPEG, 98, outputStream)
            outputStream.close()
            val uri = file.toUri()
            viewModel.selfieUri = uri

            withContext(Dispatchers.Main) {
                viewModel.selfieUri = uri
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    viewModel.onSelfieSaved()
}
