package app.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import application.MyApplication
import config.AppConfig
import nu.veldezo.event_core.data.model.StartupState
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import stubserver.EventServer
import java.nio.DoubleBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.LongBuffer
import java.nio.ShortBuffer

/** Starts the stub server and points the app (whose component, globals and Koin MyApplication set up) at it. */
class TestApp : ExternalResource() {
    val context: Context = ApplicationProvider.getApplicationContext()
    lateinit var server: EventServer
    lateinit var module: AppModule

    override fun before() {
        server = EventServer.start(0)
        AppConfig.baseUrl = server.baseUrl()
        module = (context as MyApplication).component.appModule
        // A new process has no current event (AppConfig outlives a test).
        AppConfig.currentEvent.value = null
        // The native graphics runtime looks these up by name on its first use, which aborted the JVM now and then ("Class not
        // found: java/nio/DoubleBuffer", the first of them a JVM has not loaded yet); loaded here, the lookup only finds them.
        listOf(DoubleBuffer::class.java, FloatBuffer::class.java, IntBuffer::class.java, LongBuffer::class.java, ShortBuffer::class.java)
        // FileProvider keeps each authority's roots in a static cache: drop the last test's data dir.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** For tests that use no screen: the app's start gives the device its id (MainViewModel.initialize); ends it at its sync's last step. */
    fun start() {
        val start = launchMain(StartupState.Unknown)
        idle { server.requests("/v1/stage").isNotEmpty() }
        start.pause().stop().destroy()
    }

    override fun after() {
        stopKoin()
        server.stop()
    }
}
