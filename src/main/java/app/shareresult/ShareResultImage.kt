package app.shareresult

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.mylaps.eventapp.quadcitiesmarathon.R
import common.AppGlobals
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel

/** Writes [bitmap] as a PNG to the cache (served by the app's FileProvider) and hands a chooser for it to [onShare] on the main thread. */
fun ShareResultImage(viewModel: ShareResultViewModel, bitmap: Bitmap, onShare: (Intent) -> Unit): suspend CoroutineScope.() -> Unit = {
    val context = AppGlobals.appContext
    val file = File(context.cacheDir, "result_${viewModel.participantId}.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    val uri = FileProvider.getUriForFile(context, context.packageName + ".setupavatar", file)
    val chooser = ShareCompat.IntentBuilder(context).setStream(uri).setType("image/*").setChooserTitle(R.string.general_select_app)
        .createChooserIntent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    withContext(Dispatchers.Main) { onShare(chooser) }
}
