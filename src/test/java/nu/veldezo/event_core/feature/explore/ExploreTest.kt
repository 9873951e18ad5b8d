/*
 * Drives the explore tab of a live event through MainActivity in Robolectric, using the stub
 * server from the TestApp rule, whose recorded requests the assertions read. The single test
 * launches into event 105 and picks the tab from the bottom bar. It waits for the header, event,
 * shortcut and contact lists to fill. It then fires a pull-to-refresh and a newsletter tap,
 * checking the requests each one causes. Teardown destroys the activity and clears the global
 * current event, so no later test starts with this event selected.
 */
package nu.veldezo.event_core.feature.explore

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.TestApp
import app.di.currentFragment
import app.di.idle
import app.di.launchMain
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The explore tab of the current event, opened from the bottom navigation against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    @get:Rule
    val app = TestApp()

    /**
     * Assigned inside the test. tearDown reads it, so the launch must come before anything that
     * can fail.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        // AppConfig.currentEvent is shared across the process, so it is reset after every test.
        AppConfig.currentEvent.value = null
    }

    @Test
    fun exploreShowsTheServedHeaderRowsContactsReloadsOnSwipeAndSubscribesToTheNewsletter() {
        controller = launchMain(StartupState.EventApp(Event(id = 105, name = "Marathon", state = "LIVE")))
        val activity = controller.get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.explore
        // These are lambdas, not values, so the current fragment and its view are looked up afresh
        // on every call and a recreated view is never held stale.
        val view = { activity.currentFragment<Fragment>().requireView() }
        val title = { view().findViewById<TextView?>(R.id.title)?.text?.toString() }
        // idle polls until the whole condition holds. Waiting on the title and both lists together
        // means the assertions below see the loaded screen, not a partial one.
        idle { title() == "Race day at the river" && view().findViewById<LinearLayout>(R.id.eventList).childCount == 2 && view().findViewById<LinearLayout>(R.id.shortcutList).childCount == 3 }
        assertEquals("Selfie", view().findViewById<TextView>(R.id.button).text.toString())
        assertEquals(3, view().findViewById<LinearLayout>(R.id.shortcutList).childCount)
        assertEquals("River City Kids Run", (view().findViewById<LinearLayout>(R.id.eventList).getChildAt(0) as TextView).text.toString())
        idle { view().findViewById<LinearLayout>(R.id.contactList).childCount == 1 }
        assertEquals("Race office\n1 River Drive, River City\n+1 555 0100\noffice@marathon.example",
            (view().findViewById<LinearLayout>(R.id.contactList).getChildAt(0) as TextView).text.toString())

        // Swipe: everything loads again, the header among it.
        val swipe = view().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // SwipeRefreshLayout keeps its refresh listener in a private field, so it is read by
        // reflection and called directly, triggering the same reload a drag would without any
        // touch events.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.let { (it.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        // Two header requests means the first load plus the reload. isRefreshing turning false
        // shows the spinner was cleared after the reply.
        idle { app.server.requests("/v1/events/105/header").size == 2 && !swipe.isRefreshing }

        // The newsletter banner subscribes, then shows the indicator for two seconds and hides itself.
        val banner = view().findViewById<View>(R.id.newsletterBanner)
        banner.performClick()
        // The subscribe is a POST to the profile with newsletter as the string "true". The swipe
        // spinner is also the busy indicator, so it must be refreshing meanwhile.
        idle { app.server.requests("/v1/profile").any { it.method() == "POST" && it.body()["newsletter"] == "true" } && swipe.isRefreshing }
        // Moves the main looper's clock three seconds ahead, past the two-second indicator,
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idle { !swipe.isRefreshing && banner.visibility == View.GONE }
        // Only checks that the stage endpoint was requested somewhere in the flow, not which step
        // sent it.
        assertTrue(app.server.requests("/v1/stage").isNotEmpty())
    }
}
