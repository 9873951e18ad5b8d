package common

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import nu.veldezo.shared.data.network.Resource
import util.dataOrNull

/** The value of a successful result, else null. */
fun <T> Resource<T>.unwrap(): T? = dataOrNull()

/** The bitmap as JPEG bytes, quality 90. */
fun compressBitmap(bitmap: Bitmap): ByteArray =
    ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
