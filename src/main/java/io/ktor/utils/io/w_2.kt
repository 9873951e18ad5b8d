// Ktor's WriterScope as the download copy reads it: its channel.
package io.ktor.utils.io

class w_2(private val scope: WriterScope) {
    val channel: ByteWriteChannel get() = scope.channel
}
