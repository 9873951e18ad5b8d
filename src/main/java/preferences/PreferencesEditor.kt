package preferences

import android.content.SharedPreferences
import app.util.AppUtils

object PreferencesEditor {
    /** Runs [block] on an editor of [prefs], then commits (when [commit]) or applies. */
    @JvmStatic
    fun edit(prefs: SharedPreferences, commit: Boolean, block: (SharedPreferences.Editor) -> Any?) =
        AppUtils.editPreferences(prefs, commit) { block(this) }
}
