// kotlinx.coroutines' launch with its defaults, for Java callers.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import support.KotlinHelpers

/**
 * Lets Java code launch coroutines. Scope, optional context and start, block and mask go unchanged
 * to KotlinHelpers.launch, which returns the Job.
 */
object JobLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        KotlinHelpers.launch(scope, context, start, block, mask)
}
