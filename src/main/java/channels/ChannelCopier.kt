/*
 * Copies a Ktor read channel into a writer scope's channel through a pooled buffer, reporting the
 * running byte count and limit to the listener after each read.
 */
package channels

import io.ktor.utils.io.pool.ByteArrayPool
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.close
import io.ktor.utils.io.readAvailable
import io.ktor.utils.io.writeFully

class ChannelCopier(
    private val maxBytes: Long?,
    private val source: ByteReadChannel,
    private val listener: suspend (Long, Long) -> Unit,
) {
    suspend fun copy(scope: WriterScope) {
        val pool = ByteArrayPool
        val buffer = pool.borrow()
        try {
            var bytesCopied = 0L
            // A null maxBytes reaches the listener as -1.
            val limit = maxBytes ?: -1L
            val dst = scope.channel
            while (!source.isClosedForRead) {
                val bytesRead = source.readAvailable(buffer, 0, buffer.size)
                // A read of -1 at end of input is clamped to 0, so writeFully never gets a
                // negative length.
                dst.writeFully(buffer, 0, bytesRead.coerceAtLeast(0))
                bytesCopied += bytesRead
                listener(bytesCopied, limit)
            }
            val error = source.closedCause
            // Closing the destination with the source's close cause carries a source failure
            // downstream.
            dst.close(error)
            // Report once even when nothing was copied
            if (error == null && bytesCopied == 0L) {
                listener(bytesCopied, limit)
            }
        } finally {
            // The buffer goes back to the pool even when a read, write or listener call throws.
            pool.recycle(buffer)
        }
    }
}
