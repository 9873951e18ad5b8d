// Stand-in for Ktor's WriterScope under its shortened name (C = channel).
package io.ktor.utils.io

class w_2(private val scope: WriterScope) {
    val C: ByteWriteChannel get() = scope.channel
}
