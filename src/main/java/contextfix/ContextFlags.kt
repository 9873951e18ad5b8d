// Stand-in for Hilt's FragmentGetContextFix: whether the app turned the fragment getContext() fix off (it does not).
package contextfix

import android.content.Context

object ContextFlags {
    @JvmStatic
    fun isFixDisabled(@Suppress("UNUSED_PARAMETER") context: Context?): Boolean = false
}
