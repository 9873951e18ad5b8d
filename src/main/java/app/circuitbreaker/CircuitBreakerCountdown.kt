/*
 * Builds a LiveData producer that emits a formatted countdown once a second for one minute after
 * startTime, then sets the view model's finish flag and stops.
 */
package app.circuitbreaker

import androidx.lifecycle.LiveDataScope

import format.formatDuration

import java.time.Duration
import java.time.LocalDateTime

import kotlinx.coroutines.delay

import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel

fun circuitBreakerCountdown(
    startTime: LocalDateTime,
    viewModel: CircuitBreakerDialogViewModel,
): suspend LiveDataScope<String>.() -> Unit = {
    val endTime = startTime.plusSeconds(60)

    while (true) {
        // Negative durations are clamped to zero, so a start more than a minute ago finishes on
        // the first pass.
        val timeLeft = Duration.between(LocalDateTime.now(), endTime)
            .takeIf { !it.isNegative } ?: Duration.ZERO

        if (timeLeft == Duration.ZERO) {
            viewModel.finish.value = true
            break
        }

        emit(formatDuration(timeLeft, false, false, null))
        delay(1_000)
    }
}
