package errors

import nu.veldezo.shared.data.model.NetworkError

object NetworkErrorHandler {
    /** The server sheds load with 503 while its circuit breaker is open. */
    @JvmStatic
    fun isCircuitBreakerError(error: NetworkError): Boolean = error.statusCode == 503
}
