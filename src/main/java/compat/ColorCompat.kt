// Stand-ins for shortened androidx.core names: ContextCompat.getColor (ColorCompat) and ContextCompat's lock object.
package compat

import android.content.Context

object ColorCompat {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = androidx.core.content.ContextCompat.getColor(context, id)
}

object ContextCompat {
    @JvmField
    val LOCK = Any()
}
