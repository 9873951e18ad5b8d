// Whether the app turned the Hilt fragments' getContext() fix off (it does not).
package contextfix

import android.content.Context

object ContextFlags {
    @JvmStatic
    fun isFixDisabled(@Suppress("UNUSED_PARAMETER") context: Context?): Boolean = false
}
