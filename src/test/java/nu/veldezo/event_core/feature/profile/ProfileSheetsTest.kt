/*
 * Robolectric tests of the start-number sheet, the newsletter sheet and the tour, each opened in
 * the running app against TestApp's stub server. open signs in through EmailLoginCall, refreshes
 * the profile into its local store, launches MainActivity and navigates to the destination, then
 * waits until the top fragment has the requested type. shown takes the last child fragment of the
 * nav host that has a view, which is where a sheet opened on top of a screen appears. The tests
 * then read the cached profile or the preferences to check what each sheet saved.
 */
package nu.veldezo.event_core.feature.profile

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.auth2.EmailLoginCall
import app.di.TestApp
import app.di.launchMain
import app.di.StandIns
import app.di.waitUntil
import app.repository.ProfileRepository
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The start-number sheet, the newsletter sheet and the tour, opened in the running app against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ProfileSheetsTest {
    @get:Rule
    val app = TestApp()

    lateinit var controller: ActivityController<MainActivity>
    val activity get() = controller.get()
    /**
     * Resolved through the application component on every access, so it follows whichever
     * component the running application holds.
     */
    val profiles get() = ApplicationProvider.getApplicationContext<MyApplication>().component.appModule.profileRepositoryProvider.get() as ProfileRepository

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /** Signs in the data's runner, starts the app and opens [destination] with [args]. */
    private inline fun <reified T : Fragment> open(destination: Int, args: android.os.Bundle? = null): T {
        runBlocking {
            // The login call gets its dependency from Koin's global context and is invoked right
            // away; the profile is refreshed before the launch, so the sheets start with a cached
            // profile.
            EmailLoginCall(GlobalContext.get().get(), "runner@example.com", "secret123")()
            profiles.refreshProfile()
        }
        controller = launchMain(null, StandIns, { idle(it) })
        activity.navController.navigate(destination, args)
        // T is reified, so the wait can check the shown fragment's type; the same test is repeated
        // before the cast below.
        idle { shown() is T }
        return shown() as T
    }

    /**
     * Takes the last fragment added to the nav host and skips it until its view exists, so callers
     * never get a sheet whose views are not created yet.
     */
    fun shown() = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()?.takeIf { it.view != null }

    fun idle(done: () -> Boolean) { waitUntil(done = done) }

    /**
     * Reads the profile straight from its DAO, showing what was saved rather than what a screen
     * shows.
     */
    private fun cachedProfile() = runBlocking { profiles.profileDao.getProfile() }

    @Test
    fun startNumberSheetRejectsAnUnknownNumberAndConnectsAKnownOne() {
        val sheet = open<ProfileStartNumberBottomSheetFragment>(R.id.profileStartNumberBottomSheetFragment)
        val view = sheet.requireView()
        val input = view.findViewById<EditText>(R.id.startNumberInput)
        val connect = view.findViewById<Button>(R.id.connectButton)
        // Waits until the sheet has loaded; connect stays disabled until a number is typed.
        idle { connect.visibility == View.VISIBLE && input.isEnabled }
        assertFalse(connect.isEnabled)
        // 512 runs in another event (104), so the current event (105) does not know it.
        input.setText("512")
        connect.performClick()
        // The rejected number shows an error on the input and leaves the cached profile without a
        // participant.
        idle { input.error != null }
        assertEquals("Unknown start number.", input.error.toString())
        assertNull(cachedProfile()!!.participant)
        // Typing again clears the error before connect is pressed a second time.
        input.setText("101")
        assertNull(input.error)
        connect.performClick()
        // A known number dismisses the sheet and links participant 5001 with start number 101 to
        // the profile.
        idle { !sheet.isAdded }
        assertEquals("101", cachedProfile()!!.participant!!.startNumber)
        assertEquals(5001L, cachedProfile()!!.participant!!.id)
        // Reopening creates a new sheet, which hides the connect button and shows the linked
        // number.
        activity.navController.navigate(R.id.profileStartNumberBottomSheetFragment)
        idle { shown().let { it is ProfileStartNumberBottomSheetFragment && it !== sheet } }
        val again = shown()!!.requireView()
        idle { again.findViewById<View>(R.id.connectButton).visibility == View.GONE }
        assertEquals("101", again.findViewById<EditText>(R.id.startNumberInput).text.toString())
    }

    @Test
    fun newsletterAnswerIsSavedToTheProfile() {
        // Opened from the profile, the sheet hides the later button; the cached profile already
        // counts the newsletter as answered.
        val sheet = open<NewsletterBottomSheetFragment>(R.id.newsletterBottomSheetFragment, bundleOf("isFromProfile" to true))
        val view = sheet.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.laterButton).visibility)
        assertEquals(true, cachedProfile()!!.isNewsletterAnswered)
        view.findViewById<Button>(R.id.declineButton).performClick()
        // Declining dismisses the sheet and stores false as the answer.
        idle { !sheet.isAdded && cachedProfile()!!.isNewsletterAnswered == false }
    }

    @Test
    fun newsletterCanBePostponed() {
        // Opened as a general update, the sheet offers later; postponing stores a reminder time in
        // the future under "newsletter_remind_later_time".
        val sheet = open<NewsletterBottomSheetFragment>(R.id.newsletterBottomSheetFragment, bundleOf("isGeneralUpdate" to true))
        val later = sheet.requireView().findViewById<View>(R.id.laterButton)
        assertEquals(View.VISIBLE, later.visibility)
        later.performClick()
        idle { !sheet.isAdded }
        val remindAt = common.AppGlobals.defaultPreferences.getLong("newsletter_remind_later_time", 0L)
        assertNotNull(remindAt.takeIf { it > System.currentTimeMillis() })
    }

    @Test
    fun tourPagesThroughItsItemsAndCloses() {
        val tour = open<nu.veldezo.event_core.feature.profile.tour.TourFragment>(R.id.tourFragment)
        val pager = tour.requireView().findViewById<ViewPager2>(R.id.tourPager)
        val next = tour.requireView().findViewById<Button>(R.id.tourNextButton)
        // Three pages: two clicks on next reach the last page, whose button text becomes
        // tour_done, and a third click leaves the tour.
        assertEquals(3, pager.adapter!!.itemCount)
        next.performClick()
        next.performClick()
        idle { next.text == activity.getString(R.string.tour_done) }
        next.performClick()
        idle { activity.navController.currentDestination?.id != R.id.tourFragment }
    }
}
