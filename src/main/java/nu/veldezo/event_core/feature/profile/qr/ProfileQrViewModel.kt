/*
 * Turns each profile update into a QR bitmap of a profile deep link that carries the profile id
 * and the current event id (0 when there is none), or into null without a profile.
 */
package nu.veldezo.event_core.feature.profile.qr

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.repository.ProfileRepository
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import config.AppConfig

/** The signed-in profile's QR code: the deep link eventapp://profile/{uid}?event_id= that the app's QR screen opens. */
class ProfileQrViewModel(profileRepository: ProfileRepository) : ViewModel() {
    val qrCode: LiveData<Bitmap?> = profileRepository.observeProfile().map { profile ->
        profile?.let { qrBitmap("eventapp://profile/${it.id}?event_id=${AppConfig.currentEvent.value?.id ?: 0}") }
    }

    private fun qrBitmap(content: String): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 512, 512)
        // Pixels are row-major: index i maps to column i % width and row i / width, so in a
        // 512-wide matrix index 513 is column 1 of row 1.
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
