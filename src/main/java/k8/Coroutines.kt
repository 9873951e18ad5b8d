// Kotlin/kotlinx statics for Java callers: launch with Kotlin's default-argument mask, and runBlocking.
package k8

import kotlinx.coroutines.CoroutineScope

object Coroutines {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit, mask: Int) = ktx.Builders.launch(scope, context, start, block, mask)

    @JvmStatic
    fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(block = block)
}
