package concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher for blocking work (network, database). */
object AppDispatchers {
    val background: CoroutineDispatcher get() = Dispatchers.IO
}
