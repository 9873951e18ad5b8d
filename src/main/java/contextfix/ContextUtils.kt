// Whether the Hilt fragments' getContext() fix is turned off (it never is).
package contextfix

import android.content.Context

object ContextUtils {
    @JvmStatic
    fun isContextFixDisabled(context: Context?): Boolean = ContextFlags.isFixDisabled(context)
}
