package capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.withTimeoutOrNull

/** Capture requests of the share card ([graphicsLayer]) and the layer the card is recorded into. */
class GraphicsLayerShareController {
    val graphicsLayer = MutableLiveData<CaptureRequest>()
    var layer: GraphicsLayer? = null

    /** Answers [request] from the recorded layer; where the layer can't render (Robolectric), with [view] drawn into a bitmap. */
    suspend fun answer(request: CaptureRequest, view: View) {
        val image: ImageBitmap = runCatching { withTimeoutOrNull(1000) { layer?.toImageBitmap() } }.getOrNull()?.takeIf { it.width > 0 }
            ?: Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), request.config).also { view.draw(Canvas(it)) }.asImageBitmap()
        request.deferred.complete(image)
    }
}
