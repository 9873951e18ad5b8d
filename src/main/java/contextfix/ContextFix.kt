// Whether the Hilt fragments' getContext() fix is turned off (it never is), under the names the fragments call.
package contextfix

object ContextFix {
    @JvmStatic
    fun isGetContextFixDisabled(@Suppress("UNUSED_PARAMETER") context: android.content.Context?) = ContextFlags.isFixDisabled(context)

    @JvmStatic
    fun isFixDisabled(context: android.content.Context?) = ContextFlags.isFixDisabled(context)
}
