package app.di

import android.content.Context
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import app.auth2.authModule
import app.json.JsonMoshi
import common.AppGlobals
import config.AppConfig
import org.junit.rules.ExternalResource
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import stubserver.EventServer

/** Starts the stub server and joins the app's component, globals and Koin to it, as the app start does. */
class TestApp : ExternalResource() {
    val context: Context = ApplicationProvider.getApplicationContext()
    lateinit var server: EventServer
    lateinit var module: AppModule

    override fun before() {
        server = EventServer.start(0)
        AppConfig.baseUrl = server.baseUrl()
        module = AppModule(ApplicationContextModule(context))
        AppGlobals.init(context, (module.moshiProvider.get() as JsonMoshi).moshi)
        AppGlobals.shouldBackupPreferences.edit(commit = true) { putString("unique_identifier", "device-1") }
        startKoin { modules(authModule(context)) }
    }

    override fun after() {
        stopKoin()
        server.stop()
    }
}
