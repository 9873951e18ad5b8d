// Stand-in for Hilt's fragment getContext fix check (shortened name).
package b8

object ContextUtils {
    @JvmStatic
    fun isHiltContext(context: android.content.Context?): Boolean = contextfix.ContextUtils.isContextFixDisabled(context)
}
