/*
 * Robolectric tests that launch MainActivity against TestApp's stub server, drive the participant
 * find and search screens, and check their rows, their server requests and where they navigate.
 * The helpers reach the current screen as the primary fragment of the event nav host. They read
 * each Compose row through its unmerged semantics tree: texts gathers every Text of a subtree,
 * find picks a clickable node that shows a given text, and click runs the first OnClick it
 * reaches. Each test waits with idle, which advances the main looper in 20 ms steps until a
 * condition holds. tearDown destroys the activity and clears AppConfig.currentEvent, so no event
 * is left set for the next test.
 */
package nu.veldezo.event_core.feature.participants

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.TestApp
import app.di.idle
import app.di.launchMain
import app.participants.jobs.DonutProgressViewHolder
import app.participants.jobs.ParticipantProgressAdapter
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.ZonedDateTime

/** Find and search participants and the participant rows, as the running app opens them (against the stub server). */
@RunWith(RobolectricTestRunner::class)
class ParticipantsScreensTest {
    @get:Rule
    val app = TestApp()

    /**
     * Set by openFind, which every test reaches directly or through openSearch; tearDown reads it,
     * so a test that opened no screen would throw on this lateinit.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        // Clears the shared current event, so the next test's launch does not begin with event 105
        // already chosen.
        AppConfig.currentEvent.value = null
    }

    /** Starts the app on event 105 and follows the following screen's "find participants" action. */
    private fun openFind(): FindParticipantsFragment {
        // A LIVE event with id 105 is the startup state; the stub server's participant requests
        // carry event_id 105, as the first test checks.
        val state = StartupState.EventApp(Event(id = 105, name = "Marathon", state = "LIVE"))
        controller = launchMain(state, wait = { idle(it) })
        // Navigates by the action id whose source is the favorites screen, then waits until the
        // find destination is current before reading the fragment.
        activity.navController.navigate(R.id.action_favoritesFragment_to_findParticipantsFragment)
        idle { destination() == R.id.findParticipantsFragment }
        return screen()
    }

    /** Opens the search from the find screen's search field. */
    private fun openSearch(): SearchParticipantsFragment {
        openFind().getBinding().searchField.performClick()
        idle { destination() == R.id.searchParticipantsFragment }
        return screen()
    }

    /**
     * The cast to T is unchecked, so a wrong T only fails as a ClassCastException where the caller
     * uses the result, as in the typed returns of openFind and openSearch.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> screen(): T = activity.supportFragmentManager.findFragmentById(R.id.event_nav_host)!!
        .childFragmentManager.primaryNavigationFragment as T

    /**
     * Null while the nav controller has no current destination, which keeps the idle conditions
     * false rather than throwing.
     */
    private fun destination() = activity.navController.currentDestination?.id
    /** Runs the main looper (20 ms of clock a round) until [done], giving the server calls time. */
    private fun idle(done: () -> Boolean = { true }) { idle(Duration.ofMillis(20), 10, done = done) }

    /** The texts of the participant row at [position] (a Compose row, read through its semantics). */
    private fun RecyclerView.row(position: Int) = root(position).texts()
    /**
     * The ComposeView's first child is its Compose owner, cast to RootForTest to reach the
     * semantics tree; the !! fails for a row that is not laid out, which is why tests first wait
     * for findViewHolderForAdapterPosition to be non-null.
     */
    private fun RecyclerView.root(position: Int) =
        ((findViewHolderForAdapterPosition(position)!!.itemView as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode

    /**
     * Reads the adapter's current list from either screen type, and any other fragment throws on
     * the cast; indexOf on this list turns a participant id into an adapter position, or -1 when
     * it is absent.
     */
    private fun ids(screen: Fragment) = ((screen as? FindParticipantsFragment)?.participantsAdapter
        ?: (screen as SearchParticipantsFragment).participantsAdapter).currentList.map { it.id }

    /**
     * Depth-first: a node's own texts come before its children's, so a row reads in tree order,
     * for example initials, then the name, then the start number.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }
    /**
     * A node with an OnClick action returns that action's result and never tries its children;
     * otherwise the first child subtree that reports a click wins.
     */
    private fun SemanticsNode.click(): Boolean =
        config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: children.any { it.click() }
    /** Clicks the button of the row at [position] that shows [text]. */
    private fun RecyclerView.tap(position: Int, text: String): Boolean = root(position).find(text)!!.click()
    /**
     * Because texts includes the whole subtree, the outermost clickable node that shows the text
     * is returned, so a clickable container above a button would be picked before the button.
     */
    private fun SemanticsNode.find(text: String): SemanticsNode? =
        takeIf { config.getOrNull(SemanticsActions.OnClick) != null && text in texts() } ?: children.firstNotNullOfOrNull { it.find(text) }
    /** Taps Follow on participant [id]'s row and waits until the server has the follow and the row shows Unfollow. */
    private fun RecyclerView.follow(screen: Fragment, id: Long) {
        // The position is looked up by id each time; tap's !! fails when no clickable node in that
        // row shows Follow.
        assertTrue(tap(ids(screen).indexOf(id), "Follow"))
        // Waits for both the POST on the server and the row's recomposition to Unfollow, and
        // recomputes the row's position on every round.
        idle { app.server.requests("/v1/participants/$id/follow").any { it.method() == "POST" } && "Unfollow" in row(ids(screen).indexOf(id)) }
    }
    /**
     * The query maps of every request to the participants list, in arrival order; tests count or
     * slice them to isolate the calls made by one step.
     */
    private fun queries() = app.server.requests("/v1/participants").map { it.query() }

    @Test
    fun findParticipantsFiltersByRacePagesAndOpensTheDetail() {
        val find = openFind()
        val list = find.getBinding().participantsList
        idle { ids(find) == listOf(5001L, 5002L, 5003L, 5005L) }
        // Two list requests for the first four ids: the first has no page parameter and the second
        // asks for page 2, both for event 105.
        assertEquals(listOf(null to "105", "2" to "105"), queries().map { it["page"] to it["event_id"] })
        val races = find.getBinding().racesList
        // Three race entries are expected, the "All participants" entry first and then the event's
        // two races.
        idle { races.childCount == 3 && list.findViewHolderForAdapterPosition(0) != null }
        assertTrue("Alex Miller" in list.row(0))
        assertEquals(listOf("All participants", "Marathon", "Half Marathon"), (0 until 3).map { races.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() })

        // The third entry is Half Marathon; choosing it reloads the list with race_id 502 and
        // leaves only 5003.
        races.getChildAt(2).performClick()
        idle { ids(find) == listOf(5003L) && list.findViewHolderForAdapterPosition(0) != null && "Robin Runner" in list.row(0) }
        assertEquals("502", queries().last()["race_id"])

        // Clicking the row's semantics root runs the row's own click, which opens the detail with
        // the row's participant_id.
        assertTrue(list.root(0).click())
        idle { destination() == R.id.participantDetailFragment }
        assertEquals(5003L, activity.navController.currentBackStackEntry!!.arguments!!.getLong("participant_id"))

        // Header: the search field opens the search, the action button the QR scan, close goes back.
        for ((view, opens) in listOf<Pair<(FindParticipantsFragment) -> android.view.View, Int>>(
            { f: FindParticipantsFragment -> f.getBinding().searchField } to R.id.searchParticipantsFragment, { f: FindParticipantsFragment -> f.getBinding().actionButton } to R.id.scanQrFragment,
        )) {
            // Each round pops back to the find screen and taps one header view from a freshly
            // looked-up fragment, since the earlier instance may have been replaced.
            activity.navController.popBackStack()
            idle { destination() == R.id.findParticipantsFragment }
            view(screen()).performClick()
            idle { destination() == opens }
        }
        activity.navController.popBackStack()
        idle { destination() == R.id.findParticipantsFragment }
        // Close leaves the find screen for the timeline destination.
        screen<FindParticipantsFragment>().getBinding().closeButton.performClick()
        idle { destination() == R.id.timeline }
    }

    @Test
    fun searchParticipantsWaitsForTypingClearsAndCloses() {
        val search = openSearch()
        val list = search.getBinding().participantsList
        idle { ids(search).size == 4 }
        // The count of list requests so far, so that the later check sees only the requests made
        // by typing.
        val before = queries().size

        // Frames drawn meanwhile must not move the clock on by themselves: the pause between keys is 100 ms.
        ShadowChoreographer.setPaused(true)
        // Three texts set 100 ms apart; the check below expects only the last, "lop", to reach the
        // server, so each newer text replaces a search still waiting to be sent.
        for (text in listOf("l", "lo", "lop")) {
            search.getBinding().searchBar.setText(text)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        idle { ids(search) == listOf(5002L) && list.findViewHolderForAdapterPosition(0) != null && "Sam Lopez" in list.row(0) }
        assertEquals(listOf("lop"), queries().drop(before).map { it["search"] })
        assertTrue(search.getBinding().clearButton.isShown)

        // Clearing empties the field and reloads the unfiltered list, again as a request without
        // page followed by one for page 2.
        search.getBinding().clearButton.performClick()
        idle { ids(search).size == 4 }
        assertEquals("", search.getBinding().searchBar.text.toString())
        assertEquals(listOf(null, "2"), queries().takeLast(2).map { it["page"] })

        // Close on the search screen returns to the find screen it was opened from.
        search.getBinding().closeButton.performClick()
        idle { destination() == R.id.findParticipantsFragment }
    }

    @Test
    fun aRowFollowsAndUnfollowsItsParticipantAndOpensTheNotifications() {
        val find = openFind()
        val list = find.getBinding().participantsList
        // Re-reads Sam's position on every call, since the row has to be found by id rather than
        // by a fixed index.
        val sam = { list.row(ids(find).indexOf(5002L)) }
        // Waits until 5003's row is bound too, as the second follow below taps it.
        idle { ids(find).size == 4 && list.findViewHolderForAdapterPosition(ids(find).indexOf(5003L)) != null }
        assertTrue(sam().toString(), "Follow" in sam())

        // Two follows in a row: each row shows Unfollow.
        list.follow(find, 5002L)
        list.follow(find, 5003L)
        assertTrue(sam().toString(), "Unfollow" in sam())
        // Unfollow asks for confirmation first; the positive dialog button confirms it, and the
        // row goes back to Follow once the server has seen the DELETE.
        assertTrue(list.tap(ids(find).indexOf(5002L), "Unfollow"))
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle { app.server.requests("/v1/participants/5002/follow").any { it.method() == "DELETE" } && "Follow" in sam() }

        // The Notifications button of the first row opens the notifications destination.
        assertTrue(list.tap(0, "Notifications"))
        idle { destination() == R.id.notificationsFragment }
    }

    @Test
    fun aSearchRowShowsUnfollowOnceItsParticipantIsFollowed() {
        val search = openSearch()
        val list = search.getBinding().participantsList
        idle { ids(search).size == 4 && list.findViewHolderForAdapterPosition(ids(search).indexOf(5002L)) != null }
        // The same follow helper works on the search screen, since ids reads either screen's
        // adapter.
        list.follow(search, 5002L)
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun findRowsShowAndOpenTheirOwnParticipantsAfterALiveParticipantsSheetWasOpen() {
        val find = openFind()
        val list = find.getBinding().participantsList
        idle { ids(find).size == 4 && list.findViewHolderForAdapterPosition(ids(find).indexOf(5002L)) != null }
        list.follow(find, 5002L)
        assertTrue(list.root(ids(find).indexOf(5002L)).click())
        // Waits until the detail screen has requested 5002's passings at least three times before
        // going back.
        idle { app.server.requests("/v1/participants/5002/passings").size >= 3 }
        activity.navController.popBackStack()
        idle { destination() == R.id.findParticipantsFragment && !list.isAnimating }
        val names = mapOf(5001L to "Alex Miller", 5002L to "Sam Lopez", 5003L to "Robin Runner", 5005L to "Pat Quinn")
        // Adapter positions of the attached children; -1 marks a child with no current position
        // and is dropped.
        val shown = (0 until list.childCount).map { list.getChildAdapterPosition(list.getChildAt(it)) }.filter { it >= 0 }
        assertTrue(shown.size >= 2)
        // Each visible row must show the name that belongs to the id at its own position.
        for (position in shown) assertTrue(list.row(position).toString(), names[ids(find)[position]]!! in list.row(position))
        // Prefers 5003's row when it is visible, otherwise takes the first visible row that is not
        // 5005.
        val robin = ids(find).indexOf(5003L).takeIf { it in shown } ?: shown.first { ids(find)[it] != 5005L }
        assertTrue(list.root(robin).click())
        idle { destination() == R.id.participantDetailFragment }
        assertEquals(ids(find)[robin], activity.navController.currentBackStackEntry!!.arguments!!.getLong("participant_id"))
    }

    @Test
    fun participantRowsShowNameStartNumberStatusAndTime() {
        val find = openFind()
        val list = find.getBinding().participantsList
        idle { (0..2).all { list.findViewHolderForAdapterPosition(it) != null } }
        val rows = (0..2).map { list.row(it) }
        // Rows are matched by the name they show, not by position, so the order within the first
        // three rows does not matter.
        val (alex, sam, robin) = listOf("Alex Miller", "Sam Lopez", "Robin Runner").map { name -> rows.first { name in it } }
        // Alex's row has initials AM, start number 101, Finished and a finish time; Sam is racing
        // and Robin has not started yet.
        assertTrue(alex.toString(), alex.containsAll(listOf("AM", "Alex Miller", "#101", "Finished", "3:12:45")))
        assertTrue(sam.toString(), sam.containsAll(listOf("SL", "Sam Lopez", "#2044")) && sam.any { it.startsWith("Racing · ") })
        assertTrue(robin.toString(), robin.containsAll(listOf("RR", "Robin Runner", "#3120")) && robin.any { it.startsWith("Starts at ") })
    }

    @Test
    fun donutRowsShowProgressAndOpenTheEvent() {
        openFind()
        // With a start one hour ago, speed 5.0 over an hour covers 18 000 of the 36 000 race
        // distance, which the test expects to show as progress 50 for the DURING runner.
        val start = ZonedDateTime.now().minusHours(1)
        fun runner(id: Long, state: ParticipantState) = Participant(
            id = id, firstName = "R", lastName = "$id", start = start, raceId = 501, raceDistance = 36_000.0, state = state,
            speed = 5.0, event = mapOf("id" to 105),
        )
        val opened = mutableListOf<Any>()
        // An owner that is already RESUMED, handed to the adapter in place of the activity.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val adapter = ParticipantProgressAdapter(owner) { opened += it }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        // Adding the list to the activity with a fixed size lets it lay out all three rows.
        activity.addContentView(list, android.view.ViewGroup.LayoutParams(1080, 1000))
        adapter.submitList(listOf(runner(1, ParticipantState.DURING), runner(2, ParticipantState.FINISHED), runner(3, ParticipantState.BEFORE)))
        idle { list.childCount == 3 }
        val holders = (0 until 3).map { list.findViewHolderForAdapterPosition(it) as DonutProgressViewHolder }
        // DURING shows 50, FINISHED 100 and BEFORE 0; the first ring's finished stroke uses the
        // app's primary colour.
        assertEquals(listOf(50, 100, 0), holders.map { it.binding.progress.progress })
        assertEquals(AppConfig.primaryColor(), holders[0].binding.progress.finishedStrokeColor)

        holders[1].itemView.performClick()
        // Clicking a row passes its participant's event map to the adapter's callback.
        assertEquals(listOf<Any>(mapOf("id" to 105)), opened)
    }
}
