// Ktor 2's ByteBufferChannel calls over a Ktor 3 ByteChannel, for the download copy.
package io.ktor.utils.io

import java.nio.ByteBuffer

@OptIn(InternalAPI::class)
class o_2(private val channel: ByteChannel = ByteChannel()) : ByteReadChannel by channel, ByteWriteChannel by channel {
    override val closedCause: Throwable? get() = channel.closedCause

    override fun cancel(cause: Throwable?) = channel.cancel(cause)

    fun closedForRead(): Boolean = channel.isClosedForRead

    suspend fun readAvailable(buffer: ByteArray, offset: Int, length: Int): Int = channel.readAvailable(buffer, offset, length)

    suspend fun writeFully(buffer: ByteArray, length: Int) = channel.writeFully(buffer, 0, length.coerceAtLeast(0))

    fun closedCause(): Throwable? = channel.closedCause

    fun close(cause: Throwable?) = channel.close(cause)

    suspend fun flush(minWriteSize: Int) = channel.flush()

    companion object {
        @JvmStatic
        suspend fun write(channel: o_2, min: Int, block: (ByteBuffer) -> Unit) = channel.write(min, block)
    }
}
