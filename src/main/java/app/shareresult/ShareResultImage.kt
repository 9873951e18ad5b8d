package app.shareresult

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import common.AppGlobals
import java.io.File
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel

/**
 * Writes [bitmap] as a PNG to the cache (served by the app's FileProvider) and posts its Uri as the view model's shareImage; the page
 * starts the chooser for it (ActionDispatcher case 10). [onShare] is unused (kept for shareResultBitmapJob's call).
 */
fun shareResultImage(viewModel: ShareResultViewModel, bitmap: Bitmap, @Suppress("UNUSED_PARAMETER") onShare: (Intent) -> Unit): suspend CoroutineScope.() -> Unit = {
    val context = AppGlobals.appContext
    val file = File(context.cacheDir, "result_${viewModel.participantId}.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    viewModel.shareImage.postValue(FileProvider.getUriForFile(context, context.packageName + ".setupavatar", file))
}
