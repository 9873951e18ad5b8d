package media

import android.net.Uri
import common.AppGlobals

/** The bytes behind a content or file URI, or null when it cannot be read. */
fun readImageBytes(uri: Uri): ByteArray? =
    runCatching { AppGlobals.appContext.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
