/*
 * Sets up the process in onCreate: builds the module and the [component] that Analytics reads,
 * fills AppGlobals with this application and the module's Moshi, applies the saved night mode,
 * then starts Koin. The companion's onboarding flag writes to AppGlobals' default preferences, so
 * it works only after onCreate has run.
 */
package application

import android.app.Application
import androidx.core.content.edit
import app.di.AppModule
import app.di.ApplicationContextModule
import app.di.ComponentImpl
import app.di.ModuleProvider
import app.json.JsonMoshi
import common.AppGlobals
import bootstrap.Startup
import config.ConfigBridge
import androidx.appcompat.app.AppCompatDelegate
import nu.veldezo.event_core.data.model.AppAppearance
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/** Builds the app's component and the process-wide globals and Koin at start, and applies the saved appearance. */
class MyApplication : Application() {
    lateinit var component: ComponentImpl

    override fun onCreate() {
        super.onCreate()
        val module = AppModule(ApplicationContextModule(this))
        component = ComponentImpl(module, ModuleProvider(module))
        AppGlobals.init(this, (module.moshiProvider.get() as JsonMoshi).moshi)
        AppCompatDelegate.setDefaultNightMode(AppAppearance.saved().setting)
        // Stopping any earlier Koin context first keeps startKoin from failing on one that is
        // already started.
        stopKoin()
        startKoin { app.ui.feature.ActionDispatcher(this@MyApplication, -1, ConfigBridge()).invoke(Startup(this)) }
    }

    companion object {
        @JvmStatic
        fun setHasCompletedOnboarding(completed: Boolean) =
            AppGlobals.defaultPreferences.edit { putBoolean("has_completed_onboarding", completed) }
    }
}
