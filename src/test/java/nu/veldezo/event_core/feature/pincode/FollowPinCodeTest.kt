/*
 * Robolectric tests that launch MainActivity with StandIns against TestApp's stub server. One
 * drives the pin-code keypad of the follow screen, checking the four-digit entry, the error for a
 * wrong pin, the follow request and the locally stored follow. The other opens a profile deep link
 * and checks which participant it resolves to. launch records the controller so that tearDown can
 * destroy the activity, and every wait polls with waitUntil in 10 ms pauses.
 */
package nu.veldezo.event_core.feature.pincode

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.dao.CheckpointDao
import app.di.TestApp
import app.di.launchMain
import app.di.StandIns
import app.di.waitUntil
import com.mylaps.eventapp.quadcitiesmarathon.R
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import snackbar.SnackbarEvents

/** Following a participant by pin code from the running app, and the profile QR lookup, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class FollowPinCodeTest {
    @get:Rule
    val app = TestApp()

    /**
     * Nullable so that tearDown does nothing when a test fails before launch has set it.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun waitUntil(done: () -> Boolean) { waitUntil(pause = 10, done = done) }

    private fun launch(extras: Intent.() -> Unit = {}): MainActivity {
        // Starts with no startup state; extras is applied to the launch Intent, as the deep link
        // test does.
        return launchMain(null, StandIns, { waitUntil(it) }, extras).also { controller = it }.get()
    }

    @Test
    fun keypadChecksThePinAndFollowsTheParticipantFound() {
        val activity = launch()
        activity.navController.navigate(R.id.action_global_followPinCodeFragment, bundleOf("participantId" to 5002L))
        waitUntil { activity.findViewById<View>(R.id.grid) != null }
        // Types a code by clicking the grid view tagged "digit" plus each character.
        val type = { code: String -> code.forEach { activity.findViewById<View>(R.id.grid).findViewWithTag<View>("digit$it").performClick() } }
        val error = { activity.findViewById<TextView>(R.id.errorView) }

        // Five digits are typed but only four are kept, and the wrong pin 1234 shows the error.
        type("12349")
        assertEquals("1234", activity.findViewById<TextView>(R.id.pinCodeView).text.toString())
        waitUntil { error().visibility == View.VISIBLE }
        assertEquals("Wrong pin code. Try again.", error().text.toString())

        // Backspace removes the last digit and clear hides the error, so the next code is typed
        // into an empty field.
        activity.findViewById<View>(R.id.backspaceButton).performClick()
        assertEquals("123", activity.findViewById<TextView>(R.id.pinCodeView).text.toString())
        activity.findViewById<View>(R.id.clearButton).performClick()
        assertEquals(View.GONE, error().visibility)
        type("2580")
        waitUntil { activity.navController.currentDestination?.id == R.id.participantDetailFragment }

        // Exactly one follow request, carrying the accepted pin code as its query parameter.
        val follow = app.server.requests("/v1/participants/5002/follow").single()
        assertEquals("2580", follow.query()["pin_code"])
        assertEquals("You now follow Sam Lopez", SnackbarEvents.messages.value)
        // The follow is also stored locally: the cached participant in the checkpoint DAO is
        // marked followed.
        val cached = runBlocking { (app.module.checkpointDaoProvider.get() as CheckpointDao).getParticipant(5002) }
        assertTrue(cached!!.isFollowed)
    }

    @Test
    fun profileQrDeepLinkOpensTheParticipantOfTheProfile() {
        // The deep link is passed as the "extra_deep_link" intent extra; the app looks the profile
        // up with its event_id and opens participant 5001.
        val activity = launch { putExtra("extra_deep_link", Uri.parse("eventapp://profile/1?event_id=105")) }
        waitUntil { activity.navController.currentDestination?.id == R.id.participantDetailFragment }
        assertEquals(5001L, activity.navController.currentBackStackEntry!!.arguments!!.getLong("participant_id"))
        assertEquals("105", app.server.requests("/v1/participants/profile/1").single().query()["event_id"])
    }
}
