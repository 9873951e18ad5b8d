// Stand-in for the Facebook SDK's CrashShieldHandler (the SDK is not in the build).
package crashshield

import java.util.Collections
import java.util.WeakHashMap
import timber.log.Timber

/** Remembers the objects whose shielded code threw, so that code is skipped from then on. */
object CrashShieldHandler {
    private val crashing: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = o in crashing

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) {
        crashing.add(o)
        Timber.e(e)
    }
}
