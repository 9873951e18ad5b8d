package app.config

/** Network settings of the app; a set timeout adds a TimeoutInterceptor to the HTTP client. */
class ConfigStore {
    @JvmField
    var timeout: Number? = null
}
