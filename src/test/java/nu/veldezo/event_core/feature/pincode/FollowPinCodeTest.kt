package nu.veldezo.event_core.feature.pincode

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.test.core.app.ApplicationProvider
import app.dao.CheckpointDao
import app.di.TestApp
import com.mylaps.eventapp.quadcitiesmarathon.R
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import snackbar.SnackbarEvents

/** Following a participant by pin code from the running app, and the profile QR lookup, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class FollowPinCodeTest {
    @get:Rule
    val app = TestApp()

    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /** Screens of other jobs may not be written yet: a blank stand-in takes their place. */
    private object StandIns : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { DialogFragment() }
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun launch(extras: Intent.() -> Unit = {}): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).apply(extras)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).also { controller = it }.get()
        activity.supportFragmentManager.fragmentFactory = StandIns
        controller!!.setup()
        waitUntil { activity.navController.currentDestination != null }
        return activity
    }

    @Test
    fun keypadChecksThePinAndFollowsTheParticipantFound() {
        val activity = launch()
        activity.navController.navigate(R.id.action_global_followPinCodeFragment, bundleOf("participantId" to 5002L))
        waitUntil { activity.findViewById<View>(R.id.grid) != null }
        val type = { code: String -> code.forEach { activity.findViewById<View>(R.id.grid).findViewWithTag<View>("digit$it").performClick() } }
        val error = { activity.findViewById<TextView>(R.id.errorView) }

        type("12349")
        assertEquals("1234", activity.findViewById<TextView>(R.id.pinCodeView).text.toString())
        waitUntil { error().visibility == View.VISIBLE }
        assertEquals("Wrong pin code. Try again.", error().text.toString())

        activity.findViewById<View>(R.id.backspaceButton).performClick()
        assertEquals("123", activity.findViewById<TextView>(R.id.pinCodeView).text.toString())
        activity.findViewById<View>(R.id.clearButton).performClick()
        assertEquals(View.GONE, error().visibility)
        type("2580")
        waitUntil { activity.navController.currentDestination?.id == R.id.participantDetailFragment }

        val follow = app.server.requests("/v1/participants/5002/follow").single()
        assertEquals("2580", follow.query()["pin_code"])
        assertEquals("You now follow Sam Lopez", SnackbarEvents.messages.value)
        val cached = runBlocking { (app.module.checkpointDaoProvider.get() as CheckpointDao).getParticipant(5002) }
        assertTrue(cached!!.isFollowed)
    }

    @Test
    fun profileQrDeepLinkOpensTheParticipantOfTheProfile() {
        val activity = launch { putExtra("extra_deep_link", Uri.parse("eventapp://profile/1?event_id=105")) }
        waitUntil { activity.navController.currentDestination?.id == R.id.participantDetailFragment }
        assertEquals(5001L, activity.navController.currentBackStackEntry!!.arguments!!.getLong("participant_id"))
        assertEquals("105", app.server.requests("/v1/participants/profile/1").single().query()["event_id"])
    }
}
