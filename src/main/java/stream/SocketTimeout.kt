// Copy of okio's private SocketAsyncTimeout (okio has no public class for it).
package stream

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import okio.AsyncTimeout
import timber.log.Timber

/** Closes the socket when a read or write through it times out. */
class SocketTimeout(private val socket: Socket) : AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException =
        SocketTimeoutException("timeout").apply { if (cause != null) initCause(cause) }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            Timber.w(e, "Failed to close timed out socket %s", socket)
        } catch (e: AssertionError) {
            if (e.cause != null && e.message?.contains("getsockname failed") == true) Timber.w(e, "Failed to close timed out socket %s", socket) else throw e
        }
    }
}
