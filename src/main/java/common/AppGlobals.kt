package common

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import nu.veldezo.sportid.data.model.AuthToken

/** Process-wide preferences and JSON, set once by the application at start. */
object AppGlobals {
    lateinit var defaultPreferences: SharedPreferences
    lateinit var shouldBackupPreferences: SharedPreferences
    lateinit var moshi: Moshi

    @JvmStatic
    fun init(context: Context, moshi: Moshi) {
        defaultPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        shouldBackupPreferences = context.getSharedPreferences("backup_preferences", Context.MODE_PRIVATE)
        this.moshi = moshi
    }

    /** The signed-in user's token from prefs `token`, or null. */
    @JvmStatic
    fun currentToken(): AuthToken? =
        defaultPreferences.getString("token", null)?.let { moshi.adapter(AuthToken::class.java).fromJson(it) }

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
