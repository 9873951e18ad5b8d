package nu.veldezo.event_core.feature.circuit_breaker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.circuitbreaker.circuitBreakerCountdown
import java.time.LocalDateTime

/** The "service paused" dialog: a one-minute countdown, then [finish] turns true and the dialog closes. */
class CircuitBreakerDialogViewModel : ViewModel() {
    val finish = MutableLiveData(false)
    val timeLeft = liveData(block = circuitBreakerCountdown(LocalDateTime.now(), this))
}
