package config

/** Build switches: development builds show the developer section of the settings (system property app.development). */
object BuildFlags {
    @JvmField
    var development: Boolean = System.getProperty("app.development").toBoolean()
}
