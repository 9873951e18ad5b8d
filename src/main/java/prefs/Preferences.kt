package prefs

import android.content.SharedPreferences
import app.json.JsonMoshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** Stored user choices: [sharedPreferences] is set by AppGlobals.init; selected_roles is JSON of [rolesType]. */
object Preferences {
    @JvmField
    var sharedPreferences: SharedPreferences? = null

    @JvmField
    var moshi: JsonMoshi? = null

    @JvmField
    val rolesType: Type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
}
