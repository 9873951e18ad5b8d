package capture

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CompletableDeferred

/** A request for an image of the share card, answered by completing [deferred]. */
class CaptureRequest(@JvmField val deferred: CompletableDeferred<ImageBitmap>, @JvmField val config: Bitmap.Config)
