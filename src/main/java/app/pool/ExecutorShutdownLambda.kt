package app.pool

import okhttp3.OkHttpClient
import rh.b0_2
import kotlinx.coroutines.Job
import rh.y_2

class ExecutorShutdownLambda(private val owner: ClientEngine) : suspend (b0_2) -> Unit {

    override suspend operator fun invoke(scope: b0_2) {
        // The !! throws when the context has no y_2.Key element, and the finally block still
        // releases every client.
        try {
            (owner.context[y_2.Key]!! as Job).join()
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
