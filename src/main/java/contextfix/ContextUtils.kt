// Stand-in for Hilt's fragment getContext fix check.
package contextfix

import android.content.Context

object ContextUtils {
    @JvmStatic
    fun isContextAvailable(context: Context?): Boolean = context != null
}
