package config

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** The installed app's version, sent in the X-...-Version headers. */
class AppVersionInfo(context: Context) {
    private val info = context.packageManager.getPackageInfo(context.packageName, 0)

    @JvmField
    val versionCode: Long = PackageInfoCompat.getLongVersionCode(info)

    @JvmField
    val versionName: String = info.versionName ?: ""
}
