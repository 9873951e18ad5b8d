package nu.veldezo.shared.data.network

/** Marks an API call whose response body is wrapped as {"data": <payload>}. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Enveloped
