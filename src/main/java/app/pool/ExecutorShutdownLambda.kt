package app.pool

import okhttp3.OkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ExecutorShutdownLambda(private val owner: ClientEngine) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The !! throws when the context has no Job element, and the finally block still
        // releases every client.
        try {
            owner.context[Job]!!.join()
        } finally {
            // Releases every cached client once the job has finished
            for (entry in owner.clients.entries) {
                // A value that is not an OkHttpClient throws here, and the clients after it are not
                // released.
                val client = entry.value as OkHttpClient
                client.connectionPool.evictAll()
                client.dispatcher.executorService.shutdown()
            }
        }
    }
}
