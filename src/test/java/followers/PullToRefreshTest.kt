/*
 * Drives the real MainActivity under Robolectric against the TestApp server. Each test launches
 * the app into a startup state, opens one list screen and waits for its first load. It then
 * changes data on the server directly over HTTP, fires the swipe's refresh listener, and waits for
 * the changed rows or for new requests to reach the server. The helpers share the controller
 * field, and tearDown destroys that activity and resets the current event afterwards.
 */
package followers

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.TestApp
import app.di.idle
import app.di.launchMain
import app.di.signIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mylaps.eventapp.quadcitiesmarathon.R
import common.AppGlobals
import config.AppConfig
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.followers.FollowersFragment
import nu.veldezo.event_core.feature.following.FollowingFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.notifications.NotificationsFragment
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment
import nu.veldezo.event_core.feature.profile.ProfileFragment
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.global.Feature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** Pull to refresh on each list screen of the running app: the swipe's listener (UiEventDispatcher) reloads from the stub server. */
@RunWith(RobolectricTestRunner::class)
class PullToRefreshTest {
    /**
     * app.server is the server whose recorded requests these tests count and whose data server()
     * changes behind the app's back.
     */
    @get:Rule
    val app = TestApp()

    /**
     * Set only by launch. tearDown checks isInitialized because a test can fail before launching.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Reads the controller on every use, so it always refers to the activity of the latest launch.
     */
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // currentEvent outlives the activity, so it is cleared to keep one test's event out of the
        // next.
        AppConfig.currentEvent.value = null
    }

    /**
     * The default startup state is a live event with id 105, the id that the event paths below
     * (/v1/events/105/...) depend on.
     */
    private fun launch(state: StartupState = StartupState.EventApp(Event(id = 105, name = "Marathon", state = "LIVE"))) {
        controller = launchMain(state, wait = { idle(it) })
    }

    /**
     * Passes a 20 ms step and a count of 10 to the shared idle helper. done defaults to true, so a
     * bare idle() just lets pending work run.
     */
    private fun idle(done: () -> Boolean = { true }) { idle(Duration.ofMillis(20), 10, done = done) }

    /**
     * Navigates with the given action and optional arguments, lets the navigation settle, then
     * returns the fragment now on screen cast to T.
     */
    private fun <T : Fragment> open(action: Int, args: android.os.Bundle? = null): T {
        activity.navController.navigate(action, args)
        idle()
        return screen()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment?> screen(): T = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment as T

    /** What another client does on the server meanwhile (with this user's token when signed in). */
    private fun server(method: String, path: String, json: String? = null) {
        // Paths passed here are relative to baseUrl() and have no leading slash, unlike the paths
        // passed to requests().
        val connection = URL(app.server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // When a user is signed in, the request carries that user's bearer token, so the server
        // applies the change to this user's data.
        AppGlobals.currentToken()?.accessToken?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (json != null) {
            // doOutput must be set before outputStream is opened, and a body is sent only when
            // json is given.
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.toByteArray()) }
        }
        // Reading responseCode sends the request. Any status of 300 or above fails the test with
        // the method, path and code.
        check(connection.responseCode < 300) { "$method $path: ${connection.responseCode}" }
    }

    /**
     * Counts the requests recorded for path. Tests compare this count before and after a pull,
     * because the first load has already made requests.
     */
    private fun requests(path: String) = app.server.requests(path).size

    /** Pulls [swipe]: runs the listener the screen registered, which must be the app's UiEventDispatcher. */
    private fun pull(swipe: SwipeRefreshLayout) {
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so it is read
        // by reflection. A library without a field of that name makes getDeclaredField throw
        // NoSuchFieldException.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
        // Fails if the screen registered any listener other than a UiEventDispatcher.
        assertTrue(listener is UiEventDispatcher)
        // Sets isRefreshing as a real swipe would, so tests can wait for the screen to turn it off
        // once the reload ends.
        swipe.isRefreshing = true
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun followersReloadTheFirstPageAndShowTheEmptyStateOnlyWithoutRows() {
        // Signs in before launching, so the followers request below carries a token.
        signIn()
        launch(StartupState.Unknown)
        val followers = open<FollowersFragment>(R.id.action_profile_to_followersFragment)
        // Keeps only the Follower entries of the adapter's list and maps them to their full names.
        val names = { followers.adapter.currentList.filterIsInstance<Follower>().map { it.fullName } }
        val empty = followers.requireView().findViewById<View>(R.id.emptyStateView)
        // The server starts with three followers, and while rows are shown the empty state stays
        // hidden.
        idle { names() == listOf("Kim Berg", "Lee Chen", "Ana Silva") }
        assertEquals(View.GONE, empty.visibility)
        // Removes follower 7002 on the server only, so the list changes only after the pull below.
        server("DELETE", "v1/profile/followers/7002")
        pull(followers.requireView().findViewById(R.id.swipeRefresh))
        idle { names() == listOf("Kim Berg", "Ana Silva") }
        assertEquals(View.GONE, empty.visibility)

        // Deleting the two remaining followers (7001 and 7003) leaves no rows, and the empty state
        // must then become visible.
        for (id in listOf(7001, 7003)) server("DELETE", "v1/profile/followers/$id")
        pull(followers.requireView().findViewById(R.id.swipeRefresh))
        idle { names().isEmpty() && empty.visibility == View.VISIBLE }
    }

    @Test
    fun followingReloadsTheFollowedParticipants() {
        launch()
        val following = open<FollowingFragment>(R.id.action_profile_to_favoritesFragment)
        idle { following.adapter.currentList.map { it.id } == listOf(5001L) }
        // Follows participant 5002 for the app's own user id, passed in the query, without going
        // through the app.
        server("POST", "v1/participants/5002/follow?user_id=${AppConfig.userId()}")
        pull(following.getBinding().swipeRefresh)
        // The ids are sorted because the order in which the new entry appears is not checked.
        idle { following.adapter.currentList.map { it.id }.sorted() == listOf(5001L, 5002L) }
    }

    @Test
    fun notificationsReloadTheUnreadCount() {
        launch()
        val notifications = open<NotificationsFragment>(R.id.action_global_notificationsFragment)
        val count = notifications.requireView().findViewById<TextView>(R.id.notificationsCount)
        // Also waits for loading to end, so the first load's /v1/stage request is already counted
        // in before.
        idle { count.text.toString() == "Unread notifications: 3" && notifications.getViewModel().loading.value == false }
        assertEquals(View.GONE, notifications.requireView().findViewById<View>(R.id.emptyState).visibility)
        val before = requests("/v1/stage")
        val swipe = notifications.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        pull(swipe)
        // The pull must reach /v1/stage again and the spinner must stop. The unread count of 3 is
        // unchanged because the server's notifications were not changed.
        idle { requests("/v1/stage") > before && !swipe.isRefreshing }
        assertEquals("Unread notifications: 3", count.text.toString())
    }

    @Test
    fun findParticipantsReloadRacesAndParticipants() {
        launch()
        val find = open<FindParticipantsFragment>(R.id.action_favoritesFragment_to_findParticipantsFragment)
        idle { find.participantsAdapter.itemCount > 0 }
        val races = requests("/v1/events/105/races")
        val participants = requests("/v1/participants")
        pull(find.getBinding().swipeRefresh)
        // A pull must request both the event's races and the participants again, and the
        // participant rows must still be present afterwards.
        idle { requests("/v1/events/105/races") > races && requests("/v1/participants") > participants && find.participantsAdapter.itemCount > 0 }
    }

    @Test
    fun searchParticipantsSearchTheTypedTextAgain() {
        launch()
        // Tapping the search field on the find screen navigates to the participant search screen.
        open<FindParticipantsFragment>(R.id.action_favoritesFragment_to_findParticipantsFragment).getBinding().searchField.performClick()
        idle { activity.navController.currentDestination?.id == R.id.searchParticipantsFragment }
        val search = screen<SearchParticipantsFragment>()
        // Setting the text starts a search, which the server answers with participant 5002 only.
        search.getBinding().searchBar.setText("lop")
        val ids = { search.participantsAdapter.currentList.map { it.id } }
        idle { ids() == listOf(5002L) }
        val before = requests("/v1/participants")
        pull(search.getBinding().swipeRefresh)
        idle { requests("/v1/participants") > before && ids() == listOf(5002L) }
        // The refresh repeats the search with the typed text, sent as the search query parameter.
        assertEquals("lop", app.server.requests("/v1/participants").last().query()["search"])
    }

    @Test
    fun profileReloadsTheProfileFromTheServer() {
        signIn()
        // Listing Feature.PROFILE on the event gives the bottom menu a profile item to select.
        launch(StartupState.EventApp(Event(id = 105, name = "Marathon", state = "LIVE", features = listOf(Feature.PROFILE))))
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.profile
        idle { activity.navController.currentDestination?.id == R.id.profile }
        // ProfileFragment shows its content in a child GlobalProfileFragment. single() fails if
        // there is not exactly one.
        val content = screen<ProfileFragment>().childFragmentManager.fragments.filterIsInstance<GlobalProfileFragment>().single()
        val name = { content.requireView().findViewById<TextView>(R.id.profileName).text.toString() }
        idle { name() == "Robin Runner" }
        // Changes the first name on the server, so after the pull the shown name must read the new
        // value.
        server("POST", "v1/profile", """{"first_name": "Robyn"}""")
        pull(content.requireView().findViewById(R.id.swipeRefresh))
        idle { name() == "Robyn Runner" && content.viewModel.refreshing.value == false }
    }

    @Test
    fun rankingsReloadTheChosenRacesFirstPage() {
        launch(StartupState.EventApp(Event(id = 105, name = "Marathon", state = "LIVE", features = listOf(Feature.RANKINGS))))
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.ranking_list
        // Counts only the requests for page 1 of race 501's rankings: the first display makes one
        // and the pull must make a second.
        val pages = { app.server.requests("/v1/races/501/rankings").count { it.query()["page"] == "1" } }
        idle { activity.navController.currentDestination?.id == R.id.ranking_list && pages() == 1 }
        val rankings = screen<RankingListFragment>()
        pull(rankings.getBinding().swipeRefresh)
        idle { pages() == 2 && !rankings.getBinding().swipeRefresh.isRefreshing }
    }

    @Test
    fun searchRankingsSearchTheTypedTextAgain() {
        launch()
        // Opens the ranking search directly by destination id, passing race 501 and a null input.
        val search = open<SearchRankingFragment>(R.id.searchRankingFragment, bundleOf("input" to null, "raceId" to 501L))
        search.getBinding().searchBar.setText("lop")
        val queries = { app.server.requests("/v1/races/501/rankings").map { it.query()["query"] } }
        // Waits until the last rankings request searched for the typed text and one result row is
        // shown.
        idle { queries().lastOrNull() == "lop" && search.rankingAdapter.itemCount == 1 }
        val before = queries().size
        pull(search.getBinding().swipeRefresh)
        idle { queries().size > before && search.rankingAdapter.itemCount == 1 }
        assertEquals("lop", queries().last())
    }

    @Test
    fun savedEventsReloadTheFavourites() {
        // With StartupState.Other, saved_events is a bottom menu destination that loads the saved
        // events exactly once on first display.
        launch(StartupState.Other)
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.saved_events
        idle { activity.navController.currentDestination?.id == R.id.saved_events && requests("/v1/profile/saved-events") == 1 }
        val swipe = screen<Fragment>().requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        pull(swipe)
        idle { requests("/v1/profile/saved-events") == 2 && !swipe.isRefreshing }
    }

    @Test
    fun timelineLoadsTheEventAgain() {
        launch()
        // The timeline is the first screen of the default launch. Fragment? is used because
        // screen() is null until the destination fragment exists.
        idle { screen<Fragment?>() is TimelineFragment }
        val timeline = screen<TimelineFragment>()
        // Pairs the timeline and standings request counts, and a pull must raise both.
        val loads = { requests("/v1/events/105/timeline") to requests("/v1/events/105/standings") }
        idle { timeline.viewModel.loading.value == false && loads().first > 0 && loads().second > 0 }
        val before = loads()
        val swipe = timeline.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        pull(swipe)
        idle { loads().first > before.first && loads().second > before.second && !swipe.isRefreshing }
    }
}
