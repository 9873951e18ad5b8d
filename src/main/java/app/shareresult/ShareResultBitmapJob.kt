/*
 * Returns a coroutine block that, when sharing is requested, posts an ARGB_8888 capture request
 * and waits for the image. It then launches shareResultImage on the IO dispatcher in the view
 * model's scope, with a callback that starts the share activity from the fragment.
 */
package app.shareresult

import android.content.Intent
import android.graphics.Bitmap

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.lifecycle.viewModelScope

import capture.CaptureRequest
import capture.GraphicsLayerShareController

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultEventFragment

fun shareResultBitmapJob(
    shareController: GraphicsLayerShareController,
    fragment: ScreenSlideShareResultEventFragment,
): suspend CoroutineScope.(Boolean) -> Unit = job@{ shouldShare ->
    if (!shouldShare) return@job

    val config = Bitmap.Config.ARGB_8888
    val deferred = CompletableDeferred<ImageBitmap>()
    // The deferred travels inside the request, and await below suspends until whoever receives the
    // request completes it.
    shareController.graphicsLayer.postValue(CaptureRequest(deferred, config))

    // Any exception while awaiting or converting the capture is caught and discarded, so no share
    // is launched in that case.
    runCatching {
        val bitmap: Bitmap? = deferred.await().asAndroidBitmap()
        val viewModel = fragment.shareResultViewModel
        val onShare = { intent: Intent -> fragment.startActivity(intent) }
        if (bitmap != null) {
            // The share work runs in the view model's scope, not in this coroutine's scope.
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = shareResultImage(viewModel, bitmap, onShare),
            )
        }
    }
}
