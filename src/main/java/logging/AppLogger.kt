/*
 * Passes level checks and log messages straight to the wrapped Koin Logger.
 */
package logging

import org.koin.core.logger.Level
import org.koin.core.logger.Logger

/** Koin's logger. */
class AppLogger(private val logger: Logger) {
    fun isAt(level: Level) = logger.isAt(level)

    fun log(level: Level, message: String) = logger.log(level, message)
}
