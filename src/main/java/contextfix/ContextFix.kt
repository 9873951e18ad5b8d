// Stand-in for Hilt's FragmentGetContextFix check (shortened name): the fix is never turned off.
package contextfix

object ContextFix {
    @JvmStatic
    fun isGetContextFixDisabled(@Suppress("UNUSED_PARAMETER") context: android.content.Context?) = ContextFlags.isFixDisabled(context)

    @JvmStatic
    fun isFixDisabled(context: android.content.Context?) = ContextFlags.isFixDisabled(context)
}
