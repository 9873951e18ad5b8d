package w0

import bg.HttpRequestData
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import okio.BufferedSource

/**
 * Merged ByteBuffer blocks; the index picks the body. 17: read the source (b) into the buffer and
 * store the count in the IntRef (a); a socket timeout is reported for the request (c).
 */
class g1(private val index: Int, private val a: Any?, private val b: Any?, private val c: Any?) : (ByteBuffer) -> Unit {
    override fun invoke(buffer: ByteBuffer) {
        when (index) {
            else -> (a as Ref.IntRef).element = try {
                (b as BufferedSource).read(buffer)
            } catch (cause: Throwable) {
                throw if (cause is SocketTimeoutException) timeout(cause, c as HttpRequestData) else cause
            }
        }
    }

    private fun timeout(cause: Throwable, request: HttpRequestData): Throwable =
        SocketTimeoutException("Socket timeout has expired [url=${request.url}]").apply { initCause(cause) }
}
