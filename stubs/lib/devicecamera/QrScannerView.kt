// Stand-in for the camera barcode scanner view (a device): it gets no camera frames; a frame handed to decode() (tests) is read with zxing.
package devicecamera

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

class QrScannerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface Callback {
        fun onDecoded(text: String)
    }

    private var callback: Callback? = null

    val isScanning get() = callback != null

    /** Waits for a frame with a QR code (see [decode]); its text goes to [callback]. */
    fun start(callback: Callback) {
        this.callback = callback
    }

    /** Reads a QR code in [frame]; false while not scanning or when the frame holds none. */
    fun decode(frame: Bitmap): Boolean {
        val target = callback ?: return false
        val pixels = IntArray(frame.width * frame.height).also { frame.getPixels(it, 0, frame.width, 0, 0, frame.width, frame.height) }
        val text = runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels)))).text }.getOrNull()
            ?: return false
        callback = null
        target.onDecoded(text)
        return true
    }
}
