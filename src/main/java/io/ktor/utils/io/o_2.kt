// Stand-in for Ktor 2's ByteBufferChannel under its shortened name, over a Ktor 3 ByteChannel.
package io.ktor.utils.io

import java.nio.ByteBuffer

@OptIn(InternalAPI::class)
class o_2(private val channel: ByteChannel = ByteChannel()) : ByteReadChannel by channel, ByteWriteChannel by channel {
    override val closedCause: Throwable? get() = channel.closedCause

    override fun cancel(cause: Throwable?) = channel.cancel(cause)

    fun n(): Boolean = channel.isClosedForRead

    suspend fun t(buffer: ByteArray, offset: Int, length: Int): Int = channel.readAvailable(buffer, offset, length)

    suspend fun Q(buffer: ByteArray, length: Int) = channel.writeFully(buffer, 0, length.coerceAtLeast(0))

    fun m(): Throwable? = channel.closedCause

    fun i(cause: Throwable?) = channel.close(cause)

    suspend fun k(minWriteSize: Int) = channel.flush()

    companion object {
        @JvmStatic
        suspend fun N(channel: o_2, min: Int, block: (ByteBuffer) -> Unit) = channel.write(min, block)
    }
}
