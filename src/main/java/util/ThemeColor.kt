package util

import android.content.Context
import android.util.TypedValue

/** The colour the context's theme gives [attr]. */
fun Context.themeColor(attr: Int): Int = TypedValue().also { theme.resolveAttribute(attr, it, true) }.data
