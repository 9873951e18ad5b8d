// Stand-in for the shortened Kotlin/kotlinx statics: B = launch, C = lazy, L = runBlocking.
package k8

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

object h_2 {
    @JvmStatic
    fun B(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        ktx.Builders.launch(scope, context, start, block, mask)

    @JvmStatic
    fun <T> C(mode: LazyThreadSafetyMode, initializer: () -> T): sg.e_2<T> = object : sg.e_2<T>, Lazy<T> by lazy(mode, initializer) {}

    @JvmStatic
    fun <T> L(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)
}
