// Stand-in for Hilt's fragment getContext fix check.
package contextfix

import android.content.Context

object ContextUtils {
    @JvmStatic
    fun isContextFixDisabled(context: Context?): Boolean = ContextFlags.isFixDisabled(context)
}
