package storage

import android.content.SharedPreferences

/** The app's default preferences, set by AppGlobals.init. */
object AppPreferences {
    @JvmField
    var defaultPreferences: SharedPreferences? = null
}
