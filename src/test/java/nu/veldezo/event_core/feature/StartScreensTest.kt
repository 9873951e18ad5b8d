/*
 * Tests three start screens at two levels. View models are built by FeatureViewModelFactory on the
 * test app's module and checked against the server's recorded requests. The fragments are shown
 * alone, and the full MainActivity is launched through launchMain with StandIns to check taps,
 * back presses and bottom menu switches. startOn keeps the launched controller in a field that
 * tearDown destroys.
 */
package nu.veldezo.event_core.feature

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentImpl
import app.di.ModuleProvider
import app.di.StandIns
import app.di.TestApp
import app.di.currentFragment
import app.di.idle
import app.di.launchMain
import app.di.waitUntil
import app.overview.jobs.EventsOverviewProfileJob
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import eventslist.applyEventsFilter
import feedback.FeedbackHelper
import filters.EventsFilter
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.events_list.EventsListFragment
import nu.veldezo.event_core.feature.events_list.EventsListViewModel
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment
import nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel
import nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel.Kind
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileViewModel
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timeline.TimelineViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import timeline.checkOnboarding

/** The three start screens (events list, events overview, timeline): their view models as the app's factory builds them, and the screens. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    @get:Rule
    val app = TestApp()

    /** A view model as a screen gets it: from the factory, with the screen's arguments. */
    private fun <T : ViewModel> viewModel(type: Class<T>, arguments: Bundle? = null): T {
        // Each call builds a new activity, so view models from separate calls never share a store.
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Copies the owner's default extras and adds the arguments under DEFAULT_ARGS_KEY, where
        // SavedStateHandle-based view models read them as the screen's arguments.
        val extras = MutableCreationExtras(owner.defaultViewModelCreationExtras).apply { arguments?.let { set(DEFAULT_ARGS_KEY, it) } }
        val factory = FeatureViewModelFactory(ComponentImpl(app.module, ModuleProvider(app.module)))
        return ViewModelProvider.create(owner.viewModelStore, factory, extras)[type]
    }

    /** Runs the main looper (view model coroutines, LiveData) until [done] holds. */
    private fun waitUntil(done: () -> Boolean) { waitUntil(pause = 5, done = done) }

    @Test
    fun eventsListLoadsTheFirstPageAndFollowsTheFilter() {
        val viewModel = viewModel(EventsListViewModel::class.java)
        val names = { viewModel.shownEvents.value!!.map { it.name } }
        waitUntil { names().isNotEmpty() }
        assertEquals(listOf("River City Kids Run", "River City 5K"), names())
        // The first page holds two events, and nextPage keeps the link to page 2.
        assertEquals("events?page=2", viewModel.nextPage)

        // Filtering by query sends the text as the search parameter. The one matching event leaves
        // no next page.
        viewModel.applyFilter(EventsFilter(query = "half"))
        waitUntil { names() == listOf("River City Half Marathon") }
        assertNull(viewModel.nextPage)
        // The filtered request carries only search, with no page parameter.
        assertEquals(mapOf("search" to "half"), app.server.requests("/v1/events").last().query())

        // Passing a null filter to applyEventsFilter inside the view model's scope brings back the
        // unfiltered first page.
        viewModel.viewModelScope.launch { applyEventsFilter(viewModel, null) }
        waitUntil { names().size == 2 }
        assertEquals(listOf("River City Kids Run", "River City 5K"), names())
    }

    @Test
    fun eventsOverviewReloadsItsSectionsAndOptsIntoTheNewsletter() {
        app.start()
        val viewModel = viewModel(EventsOverviewViewModel::class.java)
        // reload returns a job, so the wait can end exactly when the reload finishes.
        val reload = viewModel.reload()
        waitUntil { reload.isCompleted }
        val sections = viewModel.sections.value!!.associate { section -> section.kind to section.events.map { it.id } }
        // The server's events split into TODAY (104 and 105) and FINISHED (101 to 103).
        assertEquals(mapOf(Kind.TODAY to listOf(104L, 105L), Kind.FINISHED to listOf(101L, 102L, 103L)), sections)
        assertEquals(2, app.server.requests("/v1/events/overview").size)
        assertFalse(viewModel.isLoading.value!!)

        // Runs the profile job as a function inside the view model's scope. isLoading stays true
        // while its profile request is pending.
        val optIn = viewModel.viewModelScope.launch { EventsOverviewProfileJob(viewModel)() }
        waitUntil { viewModel.isLoading.value == true }
        // The opt-in is a /v1/profile request whose body sets newsletter to true.
        assertEquals(mapOf("newsletter" to "true"), app.server.requests("/v1/profile").last().body())
        // Advances the main looper's clock by two seconds before waiting for the job. isLoading
        // must be false again once the job has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { optIn.isCompleted }
        assertFalse(viewModel.isLoading.value!!)
    }

    @Test
    fun timelineLoadsOnStartAndRefreshesAfterTheOnboarding() {
        app.start()
        // The wait below also needs FeedbackHelper.unread back at 0 after this notify(4), so
        // loading the timeline must bring the count down to 0.
        FeedbackHelper.notify(4)
        val viewModel = viewModel(TimelineViewModel::class.java, Bundle().apply { putLong("event_id", 105L) })
        // Each call blocks for the first value of the updates flow, so every poll of waitUntil
        // reads the latest state.
        val state = { runBlocking { viewModel.timelineState.updates.first() } }
        waitUntil { state().run { timeline != null && standings.isNotEmpty() && shortcuts.isNotEmpty() && profile != null } && FeedbackHelper.unread.value == 0 }
        with(state()) {
            assertEquals("River City Marathon", event?.name)
            assertEquals("Welcome to race day", (timeline!!.header as Map<*, *>)["title"])
            assertEquals(listOf("Leaders at halfway", "Course open"), timeline!!.updates.map { (it as Map<*, *>)["title"] })
            assertEquals(listOf(5001L, 5002L), standings.map { it.id })
            assertEquals(3, shortcuts.size)
            // No onboarding settings are stored yet, so the first onboarding part is still due.
            assertNull(settings?.settings)
        }
        waitUntil { viewModel.loading.value == false }
        assertEquals(OnboardingPart.First, nextOnboardingPart(viewModel))

        val onboarding = viewModel(OnboardingCreateProfileViewModel::class.java)
        var finished = false
        // complete takes a callback and returns a job. The test checks both that the callback ran
        // and that saving ended.
        val completion = onboarding.complete { finished = true }
        waitUntil { completion.isCompleted }
        assertTrue(finished)
        assertFalse(onboarding.saving.value!!)

        // After the onboarding is completed, a refresh loads settings recording the first part, so
        // the next part due becomes Second.
        viewModel.refresh()
        waitUntil { state().settings?.settings?.onboardingPart == OnboardingPart.First }
        assertEquals(OnboardingPart.Second, nextOnboardingPart(viewModel))
        // Two timeline requests: one from the first load and one from the refresh.
        assertEquals(2, app.server.requests("/v1/events/105/timeline").size)
    }

    @Test
    fun theScreensListTheirData() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Shows fragment as the activity's content and reads its rows as TextViews. Each poll
        // measures and lays out the list in a 1080 × 5000 area so rows get created, and the poll
        // ends once at least count children exist.
        fun rows(fragment: Fragment, count: Int): List<String> {
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler)
            waitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 5000); list.childCount >= count }
            return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        }
        // The list shows its end, so later pages may follow.
        assertEquals(listOf("River City Kids Run", "River City 5K"), rows(EventsListFragment(), 2).take(2))
        assertEquals(
            listOf("Today", "River City Half Marathon", "River City Marathon", "Finished", "River City Kids Run", "River City 5K", "River City 10K"),
            rows(EventsOverviewFragment(), 7),
        )
        // The timeline needs event_id in its arguments. Twelve rows are waited for so that both
        // sections checked below are laid out.
        val timeline = rows(TimelineFragment().apply { arguments = Bundle().apply { putLong("event_id", 105L) } }, 12)
        assertEquals(listOf("Welcome to race day", "Follow your runners live.", "Updates", "Leaders at halfway"), timeline.take(4))
        assertEquals(listOf("Standings", "12. Alex Miller", "240. Sam Lopez", "Shortcuts"), timeline.subList(5, 9))
    }

    /**
     * Null unless startOn ran, so tearDown only destroys an activity that a test launched.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        AppConfig.currentEvent.value = null
    }

    /**
     * Launches MainActivity into state with StandIns and keeps the controller for tearDown.
     */
    private fun startOn(state: StartupState): MainActivity = launchMain(state, StandIns).also { controller = it }.get()

    private fun MainActivity.rows() = currentFragment<Fragment>().requireView().findViewById<RecyclerView>(R.id.recycler)

    private fun MainActivity.rowNames() = rows().let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }

    /** Taps the row [name]: the event becomes current and its timeline shows with the event's bottom menu. */
    private fun MainActivity.tapOpens(name: String, id: Long) {
        // first() throws NoSuchElementException if no laid-out row has that text.
        rows().let { list -> (0 until list.childCount).map { list.getChildAt(it) }.first { (it as TextView).text == name }.performClick() }
        // Opening is done only when the timeline is the destination and AppConfig reports the
        // tapped event as current.
        idle { navController.currentDestination?.id == R.id.timeline && AppConfig.getEventId() == id }
        assertEquals(id, navController.currentBackStackEntry!!.arguments!!.getLong("event_id"))
        val nav = findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertTrue(nav.isShown)
        // The event's own bottom menu starts with the timeline item.
        assertEquals(R.id.timeline, nav.menu.getItem(0).itemId)
    }

    @Test
    fun eventsListLoadsItsNextPagesAtTheEndAndOpensATappedEvent() {
        val activity = startOn(StartupState.Unknown)
        val all = listOf("River City Kids Run", "River City 5K", "River City 10K", "River City Half Marathon", "River City Marathon")
        // Each poll scrolls to the last item so reaching the end asks for the next page, until all
        // five events from three pages are shown.
        idle { activity.rows().run { scrollToPosition(adapter!!.itemCount - 1) }; activity.rowNames() == all }
        // The first page request has no page parameter, and the later ones ask for pages 2 and 3.
        assertEquals(listOf(null, "2", "3"), app.server.requests("/v1/events").map { it.query()["page"] })
        activity.tapOpens("River City 10K", 103)
    }

    @Test
    fun eventsOverviewReloadsOnPullAndOpensATappedEvent() {
        val activity = startOn(StartupState.Other)
        idle { "River City Marathon" in activity.rowNames() }
        val refresh = activity.currentFragment<Fragment>().requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Two overview requests: the first display's and the pull's.
        idle { app.server.requests("/v1/events/overview").size == 2 && !refresh.isRefreshing }
        activity.tapOpens("River City Marathon", 105)
    }

    @Test
    fun theTimelineTabShowsAnEventPickedFromTheOverviewAfterBack() {
        val activity = startOn(StartupState.Other)
        idle { "River City Marathon" in activity.rowNames() }
        activity.tapOpens("River City Marathon", 105)
        activity.onBackPressedDispatcher.onBackPressed()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        idle { activity.navController.currentDestination?.id == R.id.events_overview && nav.isShown }
        nav.selectedItemId = R.id.explore
        idle { activity.navController.currentDestination?.id == R.id.explore }
        nav.selectedItemId = R.id.timeline
        // Coming back to the timeline tab after back and a visit to explore loads event 105's
        // timeline a second time.
        idle { activity.navController.currentDestination?.id == R.id.timeline && app.server.requests("/v1/events/105/timeline").size == 2 }
        assertEquals(105L, activity.currentFragment<TimelineFragment>().viewModel.eventId)
        // No request was made for event 0, so the picked event id was kept through the tab
        // switches.
        assertTrue(app.server.requests("/v1/events/0").isEmpty())
    }

    @Test
    fun theExploreAndRankingsTabsShowAnotherEventPickedFromTheOverview() {
        val activity = startOn(StartupState.Other)
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        val view = { activity.currentFragment<Fragment>().view }
        /** Explore asks for the event's header and shows it; Rankings shows the event's first race and its first runner. */
        fun openTabs(id: Long, header: String, race: String, runner: String) {
            nav.selectedItemId = R.id.explore
            idle { view()?.findViewById<TextView?>(R.id.title)?.text?.toString() == header && app.server.requests("/v1/events/$id/header").isNotEmpty() }
            nav.selectedItemId = R.id.ranking_list
            idle { view()?.findViewById<TextView?>(R.id.selectorButton)?.text?.toString() == race &&
                view()?.findViewById<RecyclerView>(R.id.rankingList)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.name)?.text?.toString() == runner }
        }
        idle { "River City Marathon" in activity.rowNames() }
        activity.tapOpens("River City Marathon", 105)
        openTabs(105, "Race day at the river", "Marathon", "Alex Miller  #101")
        nav.selectedItemId = R.id.timeline
        idle { activity.navController.currentDestination?.id == R.id.timeline }
        // Back from the timeline returns to the overview, where event 104 is then picked.
        activity.onBackPressedDispatcher.onBackPressed()
        idle { activity.navController.currentDestination?.id == R.id.events_overview && "River City Half Marathon" in activity.rowNames() }
        activity.tapOpens("River City Half Marathon", 104)
        activity.onBackPressedDispatcher.onBackPressed()
        idle { activity.navController.currentDestination?.id == R.id.events_overview }
        // After back from event 104, both tabs must show 104's data, not that of the earlier event
        // 105.
        openTabs(104, "The course", "10K", "Jo Park  #512")
        // 104's 10K race has id 503, and its rankings must have been requested.
        assertTrue(app.server.requests("/v1/races/503/rankings").isNotEmpty())
    }

    /**
     * Returns whatever checkOnboarding hands to its callbacks before it returns: null if it calls
     * the first one, or the part it passes to the second.
     */
    private fun nextOnboardingPart(viewModel: TimelineViewModel): OnboardingPart? = runBlocking {
        var next: OnboardingPart? = null
        viewModel.checkOnboarding({ next = null }, { next = it })
        next
    }
}
