/*
 * Sets a named user property, possibly null, on the chosen analytics providers.
 */
package nu.veldezo.shared.analytics

interface Analytics {
    enum class Provider { FIREBASE }

    fun setUserProperty(name: String, value: String?, providers: List<Provider>)
}
