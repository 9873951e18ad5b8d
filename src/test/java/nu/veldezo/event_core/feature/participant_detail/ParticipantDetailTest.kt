/*
 * Opens the participant detail bottom sheet inside MainActivity for participants the stub server
 * serves in different race states, and checks what the sheet shows. The open helper fetches event
 * 105 from the server, launches with no saved state, makes that event current and navigates to the
 * sheet. It then waits until the sheet's view exists among the nav host's child fragments. Tests
 * read plain views through the sheet's binding and the text helper, and read the Compose live
 * status row through its semantics tree. Every wait goes through the local waitUntil with 100 ms
 * steps.
 */
package nu.veldezo.event_core.feature.participant_detail

import actions.ParticipantViewAction
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.di.TestApp
import app.di.launchMain
import app.di.StandIns
import app.di.waitUntil
import com.mylaps.eventapp.quadcitiesmarathon.R
import common.AppGlobals
import config.AppConfig
import java.net.URL
import java.time.Duration
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import util.Extensions

/** The participant detail sheet opened in the running app, against the stub server (event 105 has live tracking). */
@RunWith(RobolectricTestRunner::class)
class ParticipantDetailTest {
    @get:Rule
    val app = TestApp()

    /**
     * Nullable, so tearDown does nothing for a test that never got as far as launching.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Set by open, and read directly by the locked-profile test, which gets no sheet back.
     */
    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Fixes the shared helper's step at 100 ms for every wait in this class.
     */
    private fun waitUntil(done: () -> Boolean) { waitUntil(Duration.ofMillis(100), 10, done) }

    private fun open(participantId: Long, waitForSheet: Boolean = true): ParticipantDetailBottomSheetFragment? {
        // The event is read over HTTP from the stub server and parsed with the app's Moshi, so the
        // current event is exactly what the server serves.
        val event = AppGlobals.moshi.adapter(Event::class.java).fromJson(URL(app.server.baseUrl() + "v1/events/105").readText())
        activity = launchMain(null, StandIns, { waitUntil(it) }).also { controller = it }.get()
        // Set after launch and before navigating, so the event is current when the sheet opens.
        AppConfig.currentEvent.value = event
        activity.navController.navigate(R.id.action_global_participantDetailFragment, bundleOf("participant_id" to participantId))
        // For participants that lead elsewhere than the sheet, the caller waits on the destination
        // itself.
        if (!waitForSheet) return null
        val host = activity.supportFragmentManager.findFragmentById(R.id.event_nav_host) as NavHostFragment
        var sheet: ParticipantDetailBottomSheetFragment? = null
        // The condition stores the found sheet as a side effect and holds only once its view
        // exists, so callers can use requireView at once.
        waitUntil { host.childFragmentManager.fragments.filterIsInstance<ParticipantDetailBottomSheetFragment>().firstOrNull()?.also { sheet = it }?.view != null }
        return sheet
    }

    private fun ParticipantDetailBottomSheetFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * The state-specific screen is hosted in the sheet's content container.
     */
    private fun ParticipantDetailBottomSheetFragment.child() = childFragmentManager.findFragmentById(R.id.content)

    /** Texts of the Compose live status row. */
    private fun ParticipantDetailBottomSheetFragment.statusRow(): List<String> {
        // The live status container's first child is a Compose view. The unmerged semantics tree
        // keeps each text node separate.
        val root = (getBinding().liveStatus.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        fun collect(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { collect(it) }
        return collect(root)
    }

    @Test
    fun childScreenFollowsTheRaceState() {
        // Participants 5003, 5002 and 5004 are served before, during and after their race, so each
        // opens a different child screen.
        val before = open(5003)!!
        waitUntil { before.child() is ParticipantDetailBeforeFragment && before.text(R.id.startInfo).isNotEmpty() }
        // The expected text uses the same formatter as the screen, so the assertion follows its
        // time format.
        assertEquals("Robin Runner starts at " + Extensions.formatTime(ZonedDateTime.parse("2025-05-25T07:00:00Z")), before.text(R.id.startInfo))
        tearDown()
        val during = open(5002)!!
        waitUntil { during.child() is ParticipantDetailDuringFragment }
        tearDown()
        val after = open(5004)!!
        waitUntil { after.child() is ParticipantDetailAfterFragment && after.text(R.id.result).isNotEmpty() }
        assertEquals("0:51:25", after.text(R.id.result))
    }

    @Test
    fun headerShowsNameInitialsDetailsAndAvatar() {
        val sheet = open(5002)!!
        waitUntil { sheet.text(R.id.name).isNotEmpty() }
        assertEquals("Sam Lopez", sheet.text(R.id.name))
        // Initials come from the first letters of the first and last name.
        assertEquals("SL", sheet.text(R.id.initials))
        assertEquals("#2044 · Marathon", sheet.text(R.id.details))
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.initials).visibility)
        tearDown()
        val withAvatar = open(5004)!!
        waitUntil { withAvatar.text(R.id.name) == "Jo Park" }
        // A participant with an avatar hides the initials view.
        assertEquals(View.GONE, withAvatar.requireView().findViewById<View>(R.id.initials).visibility)
    }

    @Test
    fun liveStatusRowShowsLivePausedAndNoStatus() {
        val sheet = open(5002)!!
        waitUntil { sheet.getBinding().liveStatus.childCount > 0 && sheet.statusRow().isNotEmpty() }
        sheet.viewModel.liveProgress.removeObservers(sheet.viewLifecycleOwner) // no more polled updates of the row
        val participant = sheet.viewModel.participant.value!!
        val pausedAt = ZonedDateTime.parse("2025-05-25T10:05:00Z")
        // Each call disposes the Compose content, applies the state through ParticipantViewAction
        // and reads the rebuilt row, so no texts from the previous state remain.
        val show = { state: Participant -> sheet.getBinding().liveStatus.disposeComposition(); ParticipantViewAction(sheet, 1, state).invoke(); sheet.statusRow() }
        // Live with GPS shows an updated line. Paused shows the pause time. Without GPS the row
        // falls back to progress, 50% for this runner.
        assertTrue(show(participant).single().startsWith("Live · updated"))
        assertEquals(listOf("Paused since " + Extensions.formatTime(pausedAt)), show(participant.copy(state = ParticipantState.PAUSED, pausedAt = pausedAt)))
        assertEquals(listOf("Racing · 50% done"), show(participant.copy(gpsEnabled = false)))
    }

    @Test
    fun liveTrackingPollsTheServerEverySecond() {
        val sheet = open(5002)!!
        // Three or more fetches of both the passings and the participant within the wait show that
        // they are polled repeatedly.
        waitUntil { app.server.requests("/v1/participants/5002/passings").size >= 3 }
        assertTrue(app.server.requests("/v1/participants/5002").size >= 3)
        // While the polling goes on, the participant stays in the DURING state.
        assertEquals(ParticipantState.DURING, sheet.viewModel.participant.value!!.state)
    }

    @Test
    fun progressBarShowsTheShareOfTheRaceDone() {
        val sheet = open(5002)!!
        val bar = sheet.requireView().findViewById<ProgressBar>(R.id.progress)
        // The latest passing up to now is the half-way one (21.1 of 42.2 km); a later one is not served yet.
        waitUntil { bar.progress == 50 }
        tearDown()
        val finished = open(5004)!!
        // A finished participant fills the bar to 100.
        waitUntil { finished.requireView().findViewById<ProgressBar>(R.id.progress).progress == 100 }
    }

    @Test
    fun lockedProfileOpensThePinCodeScreen() {
        // Participant 5005 is locked, so no sheet appears and open is told not to wait for one.
        open(5005, waitForSheet = false)
        waitUntil { activity.navController.currentDestination?.id == R.id.followPinCodeFragment }
        // The pin screen gets the id under the participantId key, not participant_id.
        assertEquals(5005L, activity.navController.currentBackStackEntry!!.arguments!!.getLong("participantId"))
    }
}
