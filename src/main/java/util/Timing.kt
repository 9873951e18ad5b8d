package util

/** How long [block] takes, in milliseconds. */
object Timing {
    @JvmStatic
    fun measureMillis(block: () -> Any?): Double {
        val start = System.nanoTime()
        block()
        return (System.nanoTime() - start) / 1e6
    }
}
