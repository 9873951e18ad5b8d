package config

import common.AppGlobals

/** App-wide settings and state read across the app. */
object AppConfig {
    const val LOAD_RESULTS_INCREMENTAL_FINISHED = "load_results_incremental_finished"

    /** Root of the user API; the event API lives under v1/. Tests and the start command point it at the local server. */
    @JvmStatic
    var baseUrl: String = System.getProperty("app.server.url") ?: "https://api.service.example/"

    @JvmStatic
    val apiUrl: String
        get() = baseUrl + "v1/"

    /** The device's identifier, sent as the user of anonymous requests. */
    @JvmStatic
    fun userId(): String? = AppGlobals.shouldBackupPreferences.getString("unique_identifier", null)

    @JvmStatic
    fun isDemo(): Boolean = false
}
