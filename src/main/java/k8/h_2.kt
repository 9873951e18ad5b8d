// Stand-in for the shortened Kotlin/kotlinx statics: C = lazy, L = runBlocking.
package k8

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

object h_2 {
    @JvmStatic
    fun <T> C(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    @JvmStatic
    fun <T> L(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)
}
