package channels

import io.ktor.utils.io.pool.ByteArrayPool
import io.ktor.utils.io.o_2
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.w_2

class ChannelCopier(
    private val maxBytes: Long?,
    private val source: ByteReadChannel,
    private val listener: suspend (Long, Long) -> Unit,
) {
    suspend fun copy(scope: w_2) {
        val pool = ByteArrayPool
        val buffer = pool.borrow()
        try {
            var bytesCopied = 0L
            // A null maxBytes reaches the listener as -1, so the listener must treat -1 as no
            // limit.
            val limit = maxBytes ?: -1L
            val dst = scope.channel as o_2
            val src = source as o_2
            while (!src.closedForRead()) {
                val bytesRead = src.readAvailable(buffer, 0, buffer.size)
                dst.writeFully(buffer, bytesRead)
                bytesCopied += bytesRead
                // The listener gets the running total after every read, not the size of this read.
                listener(bytesCopied, limit)
            }
            val error = src.closedCause()
            dst.close(error)
            // Report once even when nothing was copied
            if (error == null && bytesCopied == 0L) {
                listener(bytesCopied, limit)
            }
        } finally {
            // The array goes back to the pool even when copying throws.
            pool.recycle(buffer)
        }
    }
}
