/*
 * Exercises the Saved tab of the bottom navigation in an app started without a current event,
 * covering paging, pull to refresh, removing a favourite, search, the empty state, and the event
 * detail sheet a row opens. Each test launches MainActivity with StartupState.Other, waits for the
 * events overview, switches the bottom navigation to the saved tab and then waits on the titles
 * the list draws. list forces a measure and layout on every call because the tests read child
 * views directly. The stub server's request log shows which pages and queries were sent, and
 * tearDown destroys the activity and clears the shared current event.
 */
package nu.veldezo.event_core.feature.saved_events

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.TestApp
import app.di.idle
import app.di.launchMain
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import eventslist.EventsAdapter
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The Saved tab of the app without a current event, and the event detail sheet its rows open, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class SavedEventsTest {
    /**
     * The rule's server records each saved-events request, so the assertions can count pages and
     * read queries.
     */
    @get:Rule
    val app = TestApp()

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        // The current event is shared config, so it is cleared for the tests that follow.
        controller.pause().stop().destroy()
        AppConfig.currentEvent.value = null
    }

    private fun destination() = activity.navController.currentDestination?.id
    /**
     * The last fragment in the nav host's child manager is the detail sheet while it is showing,
     * and otherwise the tab's screen.
     */
    private fun screen() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
    /**
     * Measure specs of 0 are unspecified, and the 1080 by 5000 layout gives these short lists room
     * to bind every row, so getChildAt finds each one.
     */
    private fun list() = screen().requireView().findViewById<RecyclerView>(R.id.recycler).apply { measure(0, 0); layout(0, 0, 1080, 5000) }
    /**
     * Rows without a title view, such as child 0, which is not an event row, are dropped by
     * mapNotNull.
     */
    private fun titles() = list().let { l -> (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() } }
    /**
     * Null while the screen has no view or lacks the id, so a wait on it just keeps polling.
     */
    private fun text(id: Int) = screen().view?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun savedTabLoadsTheNextPageAtTheEnd() {
        // Marking event 103 as a favourite on the server adds a third saved event, which only fits
        // on a second page.
        app.server.setEventField(103, "is_favorite", true)
        controller = launchMain(StartupState.Other)
        idle { destination() == R.id.events_overview }
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.saved_events
        // The third title appears only after page 2 has loaded, so this wait covers loading more
        // at the end of the list.
        idle { destination() == R.id.saved_events && titles() == listOf("River City 10K", "River City Half Marathon", "River City Marathon") }
        // Exactly two page requests, 1 then 2, show that the end of the list asked for the next
        // page once.
        assertEquals(listOf("1", "2"), app.server.requests("/v1/profile/saved-events").map { it.query()["page"] })
    }

    @Test
    fun savedTabListsRefreshesSearchesAndOpensTheDetailSheet() {
        // Set before launch so the start has no current event.
        AppConfig.currentEvent.value = null
        controller = launchMain(StartupState.Other)
        idle { destination() == R.id.events_overview }
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.saved_events
        // Without the server change, only two events are saved here.
        idle { destination() == R.id.saved_events && titles() == listOf("River City Half Marathon", "River City Marathon") }

        val refresh = screen().requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Two requests are the first load and the refresh, and the spinner must also have stopped.
        idle { app.server.requests("/v1/profile/saved-events").size == 2 && !refresh.isRefreshing }

        // Removing a favourite asks first.
        list().getChildAt(2).findViewById<View>(R.id.favourite).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Child 2 is the second event row, so its adapter entry is events[1]; confirming the
        // dialog turns its favourite flag off.
        idle { !(list().adapter as EventsAdapter).events[1].isFavourite }
        // The removal is kept in the events cache, as an added favourite is.
        idle { runBlocking { activity.viewModel.eventRepository.lapDao.getEvent(105) }?.isFavourite == false }

        // Tapping that row opens event 105's detail sheet.
        list().getChildAt(2).performClick()
        // The title, routes and following are loaded apart.
        idle { destination() == R.id.eventDetailFragment && text(R.id.title) == "River City Marathon" && text(R.id.routes) == "Marathon" && text(R.id.following) == "Start\nHalfway" }
        // The timing text is only checked to be filled, not compared with a value.
        assertFalse(text(R.id.timing).isNullOrEmpty())
        // Each resume registers the sheet's detail observer again, in place of the last one.
        val sheet = screen() as EventDetailBottomSheetFragment
        // Two pause and resume cycles would leave three observers if each resume added one without
        // removing the last.
        repeat(2) { controller.pause().resume() }
        idle()
        // LiveData keeps its observers in a private map read here by reflection; its size is the
        // number registered.
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(sheet.viewModel.eventDetail)
        assertEquals(1, (observers as SafeIterableMap<*, *>).size())
        // The latest races request for event 105 asks for routes without checkpoints.
        assertEquals(mapOf("type" to "route", "checkpoints" to "0"), app.server.requests("/v1/events/105/races").last().query())
        // Navigating up closes the sheet and returns to the saved tab.
        activity.navController.navigateUp()
        idle { destination() == R.id.saved_events }

        // The search view sits inside the list, so it is found through list(); passing true
        // submits the query.
        list().findViewById<SearchView>(R.id.search).setQuery("Half", true)
        idle { titles() == listOf("River City Half Marathon") }
        // A new search restarts paging at page 1 and carries the query.
        assertEquals(mapOf("query" to "Half", "page" to "1"), app.server.requests("/v1/profile/saved-events").last().query())

        list().findViewById<SearchView>(R.id.search).setQuery("Relay", true)
        // A query that matches nothing empties the list and shows the action button.
        idle { titles().isEmpty() && screen().requireView().findViewById<View>(R.id.actionButton).visibility == View.VISIBLE }
        screen().requireView().findViewById<View>(R.id.actionButton).performClick()
        // The action button leads to the full events list.
        idle { destination() == R.id.eventsListFragment }
        // The bottom navigation is hidden on that screen.
        assertFalse(activity.findViewById<View>(R.id.bottom_nav).visibility == View.VISIBLE)
    }
}
