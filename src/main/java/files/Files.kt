package files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import common.AppGlobals
import java.io.File

/** Image files in the cache, shared through the app's FileProvider (authority <package>.setupavatar, the whole cache dir). */
object ImageFiles {
    @JvmField
    val context: Context? = AppGlobals.appContext

    @JvmStatic
    fun createImageFile(): File = File(AppGlobals.appContext.cacheDir, "images").apply { mkdirs() }.let { File.createTempFile("image_", ".jpg", it) }

    @JvmStatic
    fun getUriForFile(file: File): Uri = AppGlobals.appContext.let { FileProvider.getUriForFile(it, it.packageName + ".setupavatar", file) }
}

fun createImageFile() = ImageFiles.createImageFile()

fun File.toUri(): Uri = ImageFiles.getUriForFile(this)
