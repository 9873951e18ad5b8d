/*
 * Drives one live-tracking scenario on MainActivity under Robolectric. It signs in, links start
 * number 2044 and marks participant 5002 as already tracking, then opens the tracking tab and
 * works through stop, passing, start, GPS-off, stop again, a race timetable and a full sync. After
 * each click it hands idle a condition on the current destination, on list row counts or on the
 * requests recorded by app.server, so the server's request log is the main evidence. Later steps
 * build on values captured earlier: the first passing count, the GET count before starting, and
 * the latest POST body to the participant path.
 */
package nu.veldezo.event_core.feature.tracking

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth2.EmailLoginCall
import app.di.TestApp
import app.di.currentFragment
import app.di.idle
import app.di.launchMain
import app.repository.CheckpointRepository
import app.repository.ProfileRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.global.Feature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Live tracking from the bottom nav: passed, start/stop, GPS-off banner, a race's timetable, and the full data sync. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    /**
     * The TestApp rule supplies the context, the dependency module and the recording server that
     * every step below reads.
     */
    @get:Rule
    val app = TestApp()

    /**
     * Assigned by launchMain inside the test; tearDown and every helper below go through it.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so each use calls controller.get() again instead of holding one activity
     * reference.
     */
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        // Runs pause, stop and destroy in lifecycle order on the controller that launched the
        // activity.
        controller.pause().stop().destroy()
        // AppConfig.currentEvent lives outside this test instance, so it is reset here and no
        // event is left for the next test.
        AppConfig.currentEvent.value = null
    }

    /**
     * Null while the nav controller has no destination yet, which simply makes the equality checks
     * below false.
     */
    private fun destination() = activity.navController.currentDestination?.id
    /**
     * Resolved on every call, so after navigating to the timetable it finds that screen's views;
     * requireView throws if the current fragment has no view.
     */
    private fun screen() = activity.currentFragment<Fragment>().requireView()
    /**
     * The adapter is forced non-null with !!, so a list that is not yet bound throws a
     * NullPointerException instead of counting as 0 rows.
     */
    private fun rows(list: Int) = screen().findViewById<RecyclerView>(list).adapter!!.itemCount
    /**
     * Requests the app server recorded for exactly this path, narrowed to one HTTP method.
     */
    private fun requests(method: String, path: String) = app.server.requests(path).filter { it.method() == method }

    @Test
    fun trackingFollowsTheServerUploadsPassingsStartsStopsShowsGpsOffOpensTimetableAndSyncs() {
        // runBlocking makes the sign-in and both repository calls finish before the activity is
        // launched.
        runBlocking {
            // The first argument is resolved by type from Koin's GlobalContext.
            EmailLoginCall(GlobalContext.get().get(), "runner@example.com", "secret123")()
            (app.module.profileRepositoryProvider.get() as ProfileRepository).connectStartNumber("2044")
            // The participant tracks already (started elsewhere).
            (app.module.checkpointRepositoryProvider.get() as CheckpointRepository).updateParticipant(5002, mapOf("gps_enabled" to true))
        }
        // Fine and background location are granted up front, yet starting still passes through the
        // location-permission screen, as checked after the start click.
        shadowOf(app.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Event 105 enables only live tracking and profile; its id is the one the timetable and
        // sync paths below are built on.
        val event = Event(id = 105, name = "Marathon", state = "LIVE", features = listOf(Feature.LIVE_TRACKING, Feature.PROFILE))
        controller = launchMain(StartupState.EventApp(event))
        val visited = mutableListOf<Int>()
        // Records every destination id from here on, so the permission screen can still be checked
        // after it has been left.
        activity.navController.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        // Setting selectedItemId runs the same menu selection as tapping the tracking item.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tracking
        // Waits for at least one passing row, so the baseline below is never taken from a list
        // that has not loaded yet.
        idle { destination() == R.id.tracking && rows(R.id.passingsList) > 0 }
        // The baseline for the passing step: one manual passing must raise the count by one, for
        // example from 4 to 5.
        val passings = rows(R.id.passingsList)
        // A lambda rather than a value, so the button is looked up again each time it is used.
        val trackingButton = { screen().findViewById<Button>(R.id.trackingButton) }

        // The button shows the served state; stopping sends gps_enabled false.
        idle { trackingButton().text == app.context.getString(R.string.tracking_stop) }
        // Because the served state is gps_enabled true, this first click stops tracking.
        trackingButton().performClick()
        // Only the latest POST body is checked, so the earlier gps_enabled true cannot satisfy
        // this; the button label must also switch to the start text.
        idle { requests("POST", "/v1/participants/5002").last().body()["gps_enabled"] == false && trackingButton().text == app.context.getString(R.string.tracking_start) }

        // Not tracking: the passing time goes up, then the event's passings and the participant's result are fetched.
        screen().findViewById<View>(R.id.passingButton).performClick()
        // Needs both the result fetch and exactly one more passing row than the baseline.
        idle { requests("GET", "/v1/participants/5002/result").isNotEmpty() && rows(R.id.passingsList) == passings + 1 }
        // The latest POST to the participant, sent while not tracking, carries passing_time.
        assertTrue(requests("POST", "/v1/participants/5002").last().body().containsKey("passing_time"))

        // Start: gps_enabled goes up and the participant is fetched again; the location-permission screen returns.
        val fetches = requests("GET", "/v1/participants/5002").size
        trackingButton().performClick()
        // The GET count is compared with the one taken just before the click, so only a fetch that
        // follows starting counts; the destination must be back on tracking.
        idle { requests("GET", "/v1/participants/5002").size > fetches && destination() == R.id.tracking }
        // Body values are untyped, so they are compared with true by equality rather than cast.
        assertEquals(true, requests("POST", "/v1/participants/5002").last().body()["gps_enabled"])
        // Checked through the recorded list, because the permission screen has already been left
        // by now.
        assertTrue(R.id.locationPermissionFragment in visited)

        // Tracking: "passed" also sends the last GPS fix.
        val locationManager = app.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The shadow LocationManager reports a GPS fix at time 1, so a last fix exists before
        // passed is clicked.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.52; longitude = -90.58; time = 1 })
        screen().findViewById<View>(R.id.passingButton).performClick()
        // While tracking, a passing must also produce a POST to the participant's locations path.
        idle { requests("POST", "/v1/participants/5002/locations").isNotEmpty() }

        // GPS off → the banner shows, in its red.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // The mode-change broadcast is sent explicitly, so receivers registered for
        // MODE_CHANGED_ACTION see that the GPS provider is now off.
        app.context.sendBroadcast(Intent(LocationManager.MODE_CHANGED_ACTION))
        idle { screen().findViewById<View>(R.id.gpsBanner).visibility == View.VISIBLE }
        // The banner background must be a ColorDrawable; any other drawable type makes this cast
        // throw.
        assertEquals(0xFFC62828.toInt(), (screen().findViewById<View>(R.id.gpsBanner).background as ColorDrawable).color)

        // Stop.
        trackingButton().performClick()
        // The second stop is checked the same way, through the latest POST body only.
        idle { requests("POST", "/v1/participants/5002").last().body()["gps_enabled"] == false }

        // A race row opens its timetable; a swipe reloads the race's own.
        idle { screen().findViewById<LinearLayout>(R.id.racesList).childCount > 0 }
        // Race rows are plain children of a LinearLayout, not a RecyclerView, so the first child
        // is clicked directly.
        screen().findViewById<LinearLayout>(R.id.racesList).getChildAt(0).performClick()
        idle { destination() == R.id.timetableFragment && rows(R.id.timetableList) == 3 }
        // Exactly one event-level timetable request at this point; a second one would fail the
        // count.
        assertEquals(1, app.server.requests("/v1/events/105/timetable").size)
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection and calling onRefresh runs the swipe callback without simulating touches.
        val refresh = screen().findViewById<SwipeRefreshLayout>(R.id.timetableRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Race 501's own timetable must be requested, and isRefreshing must turn false again once
        // the reload is done.
        idle { app.server.requests("/v1/races/501/timetable").isNotEmpty() && !refresh.isRefreshing }

        // A refresh that clears caches runs the full data sync.
        activity.viewModel.refresh(true)
        // Every one of overlays, sponsors and rankings under event 105 must have at least one
        // request.
        idle { listOf("overlays", "sponsors", "rankings").all { app.server.requests("/v1/events/105/$it").isNotEmpty() } }
    }
}
