package w0

import bg.RequestInfo
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import okio.BufferedSource

/**
 * Merged ByteBuffer blocks; the index picks the body. 17: read the source into the buffer and
 * store the count in the IntRef readCount; a socket timeout is reported for the request.
 */
class SourceReadBlock(private val index: Int, private val readCount: Any?, private val source: Any?, private val request: Any?) : (ByteBuffer) -> Unit {
    override fun invoke(buffer: ByteBuffer) {
        when (index) {
            else -> (readCount as Ref.IntRef).element = try {
                (source as BufferedSource).read(buffer)
            } catch (cause: Throwable) {
                throw if (cause is SocketTimeoutException) timeout(cause, request as RequestInfo) else cause
            }
        }
    }

    private fun timeout(cause: Throwable, request: RequestInfo): Throwable =
        SocketTimeoutException("Socket timeout has expired [url=${request.url}]").apply { initCause(cause) }
}
