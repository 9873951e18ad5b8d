/*
 * Starts MainActivity on an event startup state through launchMain, reaches screens by navigating
 * the activity's NavController, and checks what the shown fragment does. One test needs no screen;
 * it inspects Koin's graph as the application's start leaves it. tearDown stops the activity only
 * if a test launched it, then resets the current event, which AppConfig keeps across tests.
 */
package app.ui.callbacks

import android.app.Application
import android.content.Context
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.auth2.AuthRepository
import app.di.TestApp
import app.di.currentFragment
import app.di.idle
import app.di.launchMain
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import config.ConfigBridge
import java.time.Duration
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.notifications.NotificationsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Jobs the merged dispatchers (app.ui.callbacks / app.ui.feature ActionDispatcher) carry, run in the started app. */
@RunWith(RobolectricTestRunner::class)
class DispatcherJobsTest {
    @get:Rule
    val app = TestApp()

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        // isInitialized guards the test that never calls launch.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        AppConfig.currentEvent.value = null
    }

    private fun launch() {
        val state = StartupState.EventApp(Event(id = 105, name = "Marathon", state = "LIVE"))
        // Waits with this class's idle, so each round also advances the clock.
        controller = launchMain(state, wait = { idle(it) })
    }

    /**
     * Each round advances the main looper's clock by 20 ms and sleeps 10 ms, so delayed posts run
     * as well as what is due now.
     */
    private fun idle(done: () -> Boolean = { true }) { idle(Duration.ofMillis(20), 10, done = done) }

    private fun <T : Fragment> open(action: Int): T {
        // The fragment transaction that navigation starts may still be pending, so idle lets it
        // finish before the fragment is read.
        activity.navController.navigate(action)
        idle()
        return activity.currentFragment()
    }

    /** The application's start runs the Koin startup (feature dispatcher default): Android context, config single (callbacks default), app modules. */
    @Test
    fun startupDeclaresTheContextTheConfigAndTheAppModules() {
        val koin = GlobalContext.get()
        // Application and Context resolve to the same object, the application the test runner
        // created.
        assertSame(app.context, koin.get<Application>())
        assertSame(app.context, koin.get<Context>())
        // Asking twice returns the same instance, so both are single definitions in the graph.
        assertSame(koin.get<ConfigBridge>(), koin.get<ConfigBridge>())
        assertSame(koin.get<AuthRepository>(), koin.get<AuthRepository>())
    }

    /** The notifications screen's empty state shows its texts, and its button opens the system's notification settings of the app. */
    @Test
    fun notificationsEmptyStateButtonOpensTheNotificationSettings() {
        launch()
        val screen = open<NotificationsFragment>(R.id.action_global_notificationsFragment)
        val empty = screen.requireView().findViewById<android.view.View>(R.id.emptyState)
        // The empty state's title must read No notifications.
        assertEquals("No notifications", empty.findViewById<TextView>(R.id.titleView).text.toString())
        empty.findViewById<android.view.View>(R.id.button).performClick()
        // nextStartedActivity takes the intent the click started from Robolectric's record of
        // started activities.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        // The intent names this app's package through EXTRA_APP_PACKAGE, so the settings screen
        // opens for this app.
        assertEquals(app.context.packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
