package app.di

import android.content.Context
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import application.MyApplication
import common.AppGlobals
import config.AppConfig
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import stubserver.EventServer

/** Starts the stub server and points the app (whose component, globals and Koin MyApplication set up) at it. */
class TestApp : ExternalResource() {
    val context: Context = ApplicationProvider.getApplicationContext()
    lateinit var server: EventServer
    lateinit var module: AppModule

    override fun before() {
        server = EventServer.start(0)
        AppConfig.baseUrl = server.baseUrl()
        module = (context as MyApplication).component.appModule
        AppGlobals.shouldBackupPreferences.edit(commit = true) { putString("unique_identifier", "device-1") }
        // FileProvider keeps each authority's roots in a static cache: drop the last test's data dir.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    override fun after() {
        stopKoin()
        server.stop()
    }
}
