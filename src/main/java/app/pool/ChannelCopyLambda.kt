package app.pool

import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref.IntRef
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.write
import okio.BufferedSource
import w0.SourceReadBlock

class ChannelCopyLambda(
    private val input: BufferedSource,
    private val context: kotlin.coroutines.CoroutineContext,
    private val sink: bg.RequestInfo,
) : suspend (WriterScope) -> Unit {

    override suspend operator fun invoke(writer: WriterScope) {
        // Copies into the writer's channel while the input is open, the context is active
        // and the last read count is not negative; the input is closed afterwards
        input.use { source ->
            val readCount = IntRef()
            while (source.isOpen() && context.isActive && readCount.element >= 0) {
                val output = writer.channel
                // The block reads from input, the same object as source, which use closes once
                // the loop ends.
                val writeBlock = SourceReadBlock(17, readCount, input, sink)
                output.write(1, writeBlock)
                writer.channel.flush()
            }
        }
    }
}
