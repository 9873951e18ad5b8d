// Stand-in for Hilt's FragmentGetContextFix.isFragmentGetContextFixDisabled: the fix stays on (no Hilt application here).
package viewutils

import android.content.Context

object ContextUtils {
    @JvmStatic
    fun isHiltContext(@Suppress("UNUSED_PARAMETER") context: Context?): Boolean = false
}
