// Stand-in for a shortened name of kotlinx.coroutines.withContext.
package contexts

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object ContextRunner {
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.withContext(context, block)
}
