// Stand-in for the device camera where the device has none (Robolectric, emulators): a plain solid-colour 4:3 frame.
package devicecamera

import android.graphics.Bitmap

object CameraStandIn {
    @JvmStatic
    fun frame(): Bitmap = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
}
