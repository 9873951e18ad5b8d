package bootstrap

import injection.Container
import org.koin.core.KoinApplication

/** The KoinApplication being started, as the startup code reads it (Koin allows overrides by default). */
class Startup(app: KoinApplication) {
    @JvmField
    val container = Container(app.koin)

    @JvmField
    val allowOverride = true
}
