/*
 * Covers the rankings tab of MainActivity against the stub server. open launches a live event with
 * the rankings feature, selects the tab, and waits for the first row. tearDown destroys the
 * activity and clears the global current event. The helpers reach RankingListFragment through the
 * navigation host's child fragments, read a row's name from its view holder, and count server
 * requests for a race's rankings by page.
 */
package nu.veldezo.event_core.feature.ranking

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.TestApp
import app.di.idle
import app.di.launchMain
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.global.Feature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/** The rankings tab against the stub server (race 501: three runners, two a page). */
@RunWith(RobolectricTestRunner::class)
class RankingScreensTest {
    @get:Rule
    val app = TestApp()

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    private fun destination() = activity.navController.currentDestination?.id
    private fun host() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
    private fun screen() = host().fragments.filterIsInstance<RankingListFragment>().first()
    private fun binding() = screen().getBinding()
    private fun list() = binding().rankingList
    /**
     * Null while that position has no bound view holder, so idle can wait for a row to appear.
     */
    private fun row(position: Int) = list().findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.name)?.text?.toString()
    /**
     * Counts requests for the race's rankings whose "page" query value matches exactly.
     */
    private fun pages(race: Long, page: String) = app.server.requests("/v1/races/$race/rankings").count { it.query()["page"] == page }

    @Before
    fun open() {
        val event = Event(id = 105, name = "Marathon", state = "LIVE", features = listOf(Feature.RANKINGS))
        controller = launchMain(StartupState.EventApp(event))
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.ranking_list
        // Waiting for row 0 means every test starts with page 1 already loaded.
        idle { destination() == R.id.ranking_list && row(0) != null }
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        AppConfig.currentEvent.value = null
    }

    @Test
    fun initialLoadShowsTheFirstRaceRankedByNetTime() {
        idle { binding().selectorButton.text.isNotEmpty() }
        assertEquals("Marathon", binding().selectorButton.text.toString())
        assertEquals("Alex Miller  #101", row(0))
        assertEquals("Sam Lopez  #2044", row(1))
        assertEquals(1, pages(501, "1"))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        // Scrolling past the end loads the next page, giving three items, all of race 501's
        // runners.
        list().scrollBy(0, 10_000)
        idle { list().adapter!!.itemCount == 3 }
        list().scrollToPosition(2)
        idle { row(2) != null }
        assertEquals("Pat Quinn  #777", row(2))
        // Page 2 was fetched once, and the footer counts all three results.
        assertEquals(1, pages(501, "2"))
        assertEquals("3 results", binding().footerButton.text.toString())
    }

    @Test
    fun choosingARaceReloadsItsRankings() {
        binding().selectorButton.performClick()
        idle { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Item 1 of the race dialog is race 502, whose first page is then loaded once.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        idle { row(0) == "Robin Runner  #3120" }
        assertEquals("Half Marathon", binding().selectorButton.text.toString())
        assertEquals(1, pages(502, "1"))
    }

    @Test
    fun appliedFiltersReloadTheRace() {
        // Setting the repository's filter value for race 501 triggers a reload with the gender
        // query, leaving one runner.
        app.module.rankingRepositoryProvider.get().let { (it as app.repository.RankingRepository).load(501).value = mapOf("gender" to "female") }
        idle { list().adapter!!.itemCount == 1 && row(0) == "Sam Lopez  #2044" }
        assertEquals("female", app.server.requests("/v1/races/501/rankings").last().query()["gender"])
        assertEquals(true, binding().endActionButton.isActivated)
    }

    @Test
    fun pullToRefreshFetchesTheFirstPageAgain() {
        // Reflection reads SwipeRefreshLayout's private listener so the test can call onRefresh as
        // a swipe would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(binding().swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Two page-1 requests mean the initial load plus the refresh, and the spinner has stopped.
        idle { pages(501, "1") == 2 && !binding().swipeRefresh.isRefreshing }
    }

    @Test
    fun aRowOpensItsParticipant() {
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle { destination() == R.id.participantDetailFragment }
        // The first row belongs to participant 5001, passed as the participant_id argument.
        assertEquals(5001L, activity.navController.currentBackStackEntry!!.arguments!!.getLong("participant_id"))
    }

    @Test
    fun theInfoSheetOpensAndCloses() {
        binding().headerButton.performClick()
        idle { destination() == R.id.rankingInfoBottomSheet }
        // The sheet is the last fragment of the navigation host; its action button closes it and
        // returns to the list.
        val sheet = host().fragments.last() as DialogFragment
        idle { sheet.dialog?.isShowing == true }
        sheet.requireDialog().findViewById<TextView>(R.id.actionButton).performClick()
        idle { destination() == R.id.ranking_list }
    }
}
