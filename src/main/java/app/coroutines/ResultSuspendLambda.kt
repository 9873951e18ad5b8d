package app.coroutines

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

class ResultSuspendLambda<E>(
    private val source: SendChannel<E>,
    private val input: E
) {
    // Sends the element and reports a failure as a closed result instead of throwing
    @OptIn(InternalCoroutinesApi::class)
    suspend fun invokeSuspend(): ChannelResult<Unit> {
        // Any exception thrown by send, including cancellation, is captured here instead of
        // reaching the caller.
        val result = runCatching { source.send(input) }
        // A failed Result always carries its throwable, so the closed result keeps the cause.
        return if (result.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(result.exceptionOrNull())
    }
}
