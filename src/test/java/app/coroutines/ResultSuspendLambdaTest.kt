/*
 * Sends through ResultSuspendLambda and checks the result it returns, both before and after the
 * channel is closed.
 */
package app.coroutines

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ResultSuspendLambdaTest {

    @Test
    fun sendSucceedsOrReportsClosedWithCause() = runBlocking {
        // Capacity 1 lets the first send complete with no receiver waiting.
        val channel = Channel<String>(1)
        assertTrue(ResultSuspendLambda(channel, "a").invokeSuspend().isSuccess)
        assertEquals("a", channel.receive())

        val cause = IllegalStateException("gone")
        channel.close(cause)
        val failed = ResultSuspendLambda(channel, "b").invokeSuspend()
        // After close(cause), a send reports the channel as closed and carries that cause as its
        // exception.
        assertTrue(failed.isClosed)
        assertEquals("gone", failed.exceptionOrNull()?.message)
    }
}
