// Stand-in for a shortened name of kotlinx.coroutines.delay.
package timing

object DelayUtils {
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
