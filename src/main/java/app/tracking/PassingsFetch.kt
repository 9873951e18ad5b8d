/*
 * Refetches all passings and returns whatever ResultUtils.unwrap yields for that result.
 */
package app.tracking

import jf.ResultUtils
import app.repository.PassingRepository

/**
 * Refresh all passings
 */
class PassingsFetch(
    private val passingRepository: PassingRepository,
) {
    suspend fun run() = ResultUtils.unwrap(passingRepository.fetchPassings())
}
