/*
 * Drives the ranking search screen and its filter screen inside a launched MainActivity under
 * Robolectric. It checks both what the screens show and the query parameters they send to the stub
 * server's rankings endpoint for race 501. Each test starts through openSearch, which launches the
 * app with a live event and navigates to the search destination. It then polls with idle until a
 * condition holds, because loading finishes asynchronously, and reads the recorded requests
 * through queries so assertions can check the latest one. tearDown destroys the activity and
 * clears the shared current event so the next test starts without one.
 */
package nu.veldezo.event_core.feature.ranking

import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.TestApp
import app.di.idle
import app.di.launchMain
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Search rankings and the ranking filter, opened from the running app against the stub server (race 501: three rows, two a page). */
@RunWith(RobolectricTestRunner::class)
class RankingSearchFilterTest {
    /**
     * The rule supplies the stub server whose recorded requests queries reads.
     */
    @get:Rule
    val app = TestApp()

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        // The activity is taken down in lifecycle order before the next test launches its own; the
        // current event is held in a shared config value, so it is cleared here or it would carry
        // into later tests.
        controller.pause().stop().destroy()
        AppConfig.currentEvent.value = null
    }

    /**
     * Returns only once the search destination is current, so callers can read the fragment and
     * its binding straight away.
     */
    private fun openSearch(): SearchRankingFragment {
        // A live event lets the launch go into the event app, whose nav host holds the search and
        // filter destinations.
        val state = StartupState.EventApp(Event(id = 105, name = "Marathon", state = "LIVE"))
        controller = launchMain(state, wait = { idle(it) })
        // The arguments open search on race 501 with no input text.
        activity.navController.navigate(R.id.searchRankingFragment, bundleOf("input" to null, "raceId" to 501L))
        idle { destination() == R.id.searchRankingFragment }
        return screen()
    }

    /**
     * The cast is unchecked because T is erased, so a wrong T fails only where the result is first
     * used as that type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> screen(): T = activity.supportFragmentManager.findFragmentById(R.id.event_nav_host)!!
        .childFragmentManager.primaryNavigationFragment as T

    /**
     * Null while no destination is current; null never equals an id, so waits on it keep polling.
     */
    private fun destination() = activity.navController.currentDestination?.id

    /**
     * Passes 20 ms steps and a count of 10 to the shared idle; with the default condition of true
     * it only lets queued work run.
     */
    private fun idle(done: () -> Boolean = { true }) { idle(Duration.ofMillis(20), 10, done = done) }

    /**
     * The query map of every request to race 501's rankings, in the order the tests treat last()
     * as the latest.
     */
    private fun queries() = app.server.requests("/v1/races/501/rankings").map { it.query() }

    @Test
    fun searchListsMatchingRowsAndRefreshSearchesAgain() {
        val search = openSearch()
        // Waiting for all three rows first makes sure the unfiltered load has finished before the
        // search text is typed.
        idle { search.rankingAdapter.itemCount == 3 }
        search.getBinding().searchBar.setText("lop")
        // The adapter count and the laid-out child count are both awaited, so the single match is
        // drawn and not only held by the adapter.
        idle { search.rankingAdapter.itemCount == 1 && search.getBinding().recyclerView.childCount == 1 }
        assertEquals("lop", queries().last()["query"])

        // The count before the refresh lets the wait tell a new request apart from the earlier
        // search request.
        val before = queries().size
        val refresh = search.getBinding().swipeRefresh
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The listener is read by reflection and called as a swipe would call it; the wait needs
        // both a new request and the spinner stopped.
        idle { queries().size > before && !refresh.isRefreshing }
        // The refresh keeps the typed text as the query instead of reloading unfiltered rows.
        assertEquals("lop", queries().last()["query"])
        assertEquals(1, search.rankingAdapter.itemCount)
    }

    @Test
    fun filterShowsOptionsAppliesTheValuesAndClears() {
        // Both tests go through openSearch, so each starts from the same launched app and race.
        val search = openSearch()
        // The full three-row load must finish before the filter opens.
        idle { search.rankingAdapter.itemCount == 3 }
        search.getBinding().filterButton.performClick()
        // The filter button navigates to the filter destination inside the same nav host.
        idle { destination() == R.id.rankingFilterFragment }
        var filter = screen<RankingFilterFragment>()
        val rows = filter.getBinding().recyclerView
        // The filter list holds four rows once its options are loaded.
        idle { filter.adapter.itemCount == 4 }
        // The gender row is at position 1 and is scrolled to so that its view holder exists.
        rows.scrollToPosition(1)
        idle { rows.findViewHolderForAdapterPosition(1) != null }

        // Gender row: the second option is female.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RadioGroup>(R.id.options).getChildAt(1).performClick()
        // Picking the option changes only the view model's filter state map; nothing is stored
        // until confirm.
        idle { (filter.getViewModel().filterState.value as Map<*, *>)["gender"] == "female" }
        filter.getBinding().confirmButton.performClick()
        idle { destination() == R.id.searchRankingFragment }
        // Confirm stores the chosen map per race in the filter repository, here under 501.
        assertEquals(mapOf("gender" to "female"), filter.getViewModel().repository.load(501).value)
        val back = screen<SearchRankingFragment>()
        // One of the three rows matches female, and the latest request carries gender set to
        // female.
        idle { back.rankingAdapter.itemCount == 1 }
        assertEquals("female", queries().last()["gender"])

        // Reopening gives a new filter fragment, so screen() is read again below.
        back.getBinding().filterButton.performClick()
        idle { destination() == R.id.rankingFilterFragment }
        filter = screen()
        // Clear followed by confirm stores an empty map, and the search returns to all three rows.
        filter.getBinding().clearButton.performClick()
        filter.getBinding().confirmButton.performClick()
        idle { destination() == R.id.searchRankingFragment && screen<SearchRankingFragment>().rankingAdapter.itemCount == 3 }
        // filter now holds the second filter fragment, whose repository reads the same stored
        // value for race 501.
        assertEquals(emptyMap<String, Any?>(), filter.getViewModel().repository.load(501).value)
    }
}
