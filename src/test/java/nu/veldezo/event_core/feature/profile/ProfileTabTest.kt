/*
 * Drives the profile tab of MainActivity under Robolectric against the TestApp stub server. Each
 * test signs in or stays signed out, then opens the tab through openProfileTab, which launches a
 * live event with the profile feature and selects the profile item in the bottom navigation. The
 * helpers read the current navigation destination and the ProfileFragment's views, and idle waits
 * for a condition before each assertion. openProfileTab must run before any helper that reaches
 * the activity, because controller is lateinit. tearDown also clears AppConfig.currentEvent, which
 * is global, so the next test starts without an event.
 */
package nu.veldezo.event_core.feature.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsAdapter
import app.di.TestApp
import app.di.currentFragment
import app.di.idle
import app.di.launchMain
import app.di.signIn
import coil3.util.CoilUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.mylaps.eventapp.quadcitiesmarathon.R
import common.AppGlobals
import config.AppConfig
import customization.ActivityCustomization
import kotlinx.coroutines.runBlocking
import app.repository.ProfileRepository
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.global.Feature
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.register.RegisterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import settingslist.SettingsButtonItem
import java.io.ByteArrayOutputStream
import java.net.URI

/** The profile tab, opened from the bottom navigation of the running app against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    /**
     * The rule supplies the stub server whose recorded requests the tests count, the module
     * providers and the application context.
     */
    @get:Rule
    val app = TestApp()

    /**
     * Assigned only in openProfileTab, so tearDown throws for any test that never opened the tab.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so each use reads the controller's activity afresh rather than keeping a copy.
     */
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        // Runs the lifecycle down in its proper order: pause, then stop, then destroy.
        controller.pause().stop().destroy()
        AppConfig.currentEvent.value = null
    }

    /**
     * Null while the nav controller has no destination yet, which makes id comparisons in idle
     * conditions fail until it has one.
     */
    private fun destination() = activity.navController.currentDestination?.id

    private fun profile() = activity.currentFragment<ProfileFragment>()

    /**
     * requireView throws unless the profile fragment currently has a view, so this helper is only
     * used while the profile is shown.
     */
    private fun text(id: Int) = profile().requireView().findViewById<TextView>(id)

    /** Taps [button] of the profile and returns the destination shown; [back] returns to the profile. */
    private fun tap(button: Int, back: Boolean = true): Int? {
        // The click navigates asynchronously, so the next line waits for the destination to leave
        // the profile; a button that does not navigate keeps that wait from ever succeeding.
        text(button).performClick()
        idle { destination() != R.id.profile }
        // also returns the destination read before navigateUp, so the caller gets the tapped
        // screen's id even after going back; with back false that screen stays open, as the QR
        // sheet must for inspection.
        return destination().also { if (back) { activity.navController.navigateUp(); idle { destination() == R.id.profile } } }
    }

    private fun openProfileTab() {
        // Id 105 is the event_id that the QR deep link carries later.
        val event = Event(id = 105, name = "Marathon", state = "LIVE", features = listOf(Feature.PROFILE))
        controller = launchMain(StartupState.EventApp(event))
        // Setting selectedItemId switches tabs the same way a user's tap on the item does.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.profile
    }

    @Test
    fun profileTabShowsTheProfileAndLeadsToItsScreensSignsOutInAndRegisters() {
        signIn()
        openProfileTab()
        // The name, events and results texts load asynchronously, so the test waits until all
        // three are non-empty before it reads any of them.
        idle { destination() == R.id.profile && listOf(R.id.profileResults, R.id.profileName, R.id.profileEvents).all { text(it).text.isNotEmpty() } }
        assertEquals("Robin Runner", text(R.id.profileName).text.toString())
        assertEquals("3 followers", text(R.id.followersButton).text.toString())
        assertEquals("River City Marathon", text(R.id.profileEvents).text.toString())
        assertEquals("101 Alex Miller", text(R.id.profileResults).text.toString())
        // While signed in, the login button is hidden.
        assertEquals(View.GONE, text(R.id.loginButton).visibility)

        // Each tap returns the screen it reached and goes back to the profile, so the buttons are
        // tried one after another from the same state.
        assertEquals(R.id.followersFragment, tap(R.id.followersButton))
        assertEquals(R.id.favoritesFragment, tap(R.id.favouritesButton))
        assertEquals(R.id.findParticipantsFragment, tap(R.id.findParticipantsButton))
        assertEquals(R.id.profileStartNumberBottomSheetFragment, tap(R.id.startNumberButton))
        assertEquals(R.id.settingsFragment, tap(R.id.settingsButton))
        assertEquals(R.id.tourFragment, tap(R.id.tourButton))
        assertEquals(R.id.profileQrBottomSheetFragment, tap(R.id.qrButton, back = false))
        // The sheet's QR code is the deep link the app's QR screen opens.
        val qr = { (activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last().view?.findViewById<ImageView>(R.id.qrImage)?.drawable as? BitmapDrawable)?.bitmap }
        idle { qr() != null }
        val bitmap = qr()!!
        // getPixels fills ARGB ints row by row with a stride of the bitmap width, which is the
        // layout RGBLuminanceSource reads.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // ZXing decodes the rendered bitmap; the text must be the deep link for profile 1 in event
        // 105, the event opened above.
        assertEquals("eventapp://profile/1?event_id=105", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text)
        activity.navController.navigateUp()
        idle { destination() == R.id.profile }
        assertEquals(R.id.editProfile, tap(R.id.editProfileButton))

        // Logging out asks for confirmation first; the positive button of the latest dialog
        // confirms it.
        text(R.id.logoutButton).performClick()
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle { text(R.id.loginButton).visibility == View.VISIBLE }
        // After the confirmation the stored token is gone and exactly one logout request reached
        // the server.
        assertNull(AppGlobals.currentToken())
        assertEquals(1, app.server.requests("/v1/auth/logout").size)
        assertEquals(View.GONE, text(R.id.logoutButton).visibility)

        // Registration: the address it returns is validated next.
        text(R.id.registerButton).performClick()
        // Reading nextStartedActivityForResult takes the recorded start off Robolectric's queue,
        // so each start is checked only once.
        val register = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RegisterActivity::class.java.name, register.intent.component?.className)
        // The default passed here is true, so the assertion passes only when the extra is present
        // and set to false.
        assertFalse(register.intent.getBooleanExtra("extra_hide_nationality", true))
        // Hands RESULT_OK with the new address back to the activity, as the register screen would
        // when it finishes.
        shadowOf(activity).receiveResult(register.intent, Activity.RESULT_OK, Intent().putExtra("extra_email", "new@example.com"))
        idle { destination() == R.id.emailValidationFragment }
        // The address arrives at the validation screen as its "email" navigation argument.
        assertEquals("new@example.com", activity.navController.currentBackStackEntry?.arguments?.getString("email"))
        activity.navController.navigateUp()
        idle { destination() == R.id.profile }

        // Login: its result reloads the profile, whose refresh picks the first onboarding step of the event.
        text(R.id.loginButton).performClick()
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component?.className)
        assertTrue(login.intent.getSerializableExtra("extra_customization") is ActivityCustomization)
        // Signing in before the result is delivered gives the reload that follows a signed-in
        // session.
        signIn()
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        idle { destination() == R.id.onboardingRoleFragment }
        activity.navController.navigateUp()
        idle { destination() == R.id.profile && text(R.id.logoutButton).visibility == View.VISIBLE }
    }

    @Test
    fun theProfileTabLoadsTheProfilesAvatar() {
        signIn()
        // Cast to the concrete repository so the test can call uploadImage directly.
        val profiles = app.module.profileRepositoryProvider.get() as ProfileRepository
        // Builds an 8×8 ARGB bitmap encoded as PNG bytes, to use as the uploaded avatar.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The double !! fails the test at once if the upload returns no data or no avatar url.
        val url = runBlocking { profiles.uploadImage(png) }.data!!.avatarUrl!!
        openProfileTab()
        // The avatar's image request (its result, decoded or not: Robolectric's default graphics decode no image) is for the profile's url, fetched once.
        idle { destination() == R.id.profile && CoilUtils.result(profile().requireView().findViewById(R.id.profileAvatar))?.request?.data == url }
        // Exactly one request for the avatar's path shows that the image was fetched once.
        assertEquals(1, app.server.requests(URI(url).path).size)
    }

    /** Settings, opened from the profile tab: its account rows run the profile tab's own buttons' actions there. */
    @Test
    fun settingsAccountRowsRunTheProfileTabsActions() {
        signIn()
        openProfileTab()
        idle { destination() == R.id.profile && text(R.id.logoutButton).visibility == View.VISIBLE }
        /** Opens settings and runs [action] as its row does, then waits for the profile tab. */
        fun settingsRow(action: SettingsButtonAction, click: Boolean = true) {
            // back = false keeps settings on screen so the row can be found there.
            tap(R.id.settingsButton, back = false)
            val list = activity.currentFragment<Fragment>().requireView().findViewById<RecyclerView>(R.id.recycler)
            val adapter = list.adapter as SettingsAdapter
            if (click) {
                // The list is filled asynchronously, so the test waits for the matching row before
                // it looks up the row's position.
                idle { adapter.currentList.any { it is SettingsButtonItem && it.action == action } }
                val position = adapter.currentList.indexOfFirst { it is SettingsButtonItem && it.action == action }
                // A view holder exists only after the RecyclerView has laid out that position.
                idle { list.findViewHolderForAdapterPosition(position) != null }
                list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            } else adapter.actionEvent(action)
            // Every action, clicked or sent to actionEvent directly, ends back on the profile tab.
            idle { destination() == R.id.profile }
        }
        // The log-out row raises the same confirmation dialog as the profile's own logout button.
        settingsRow(SettingsButtonAction.LOG_OUT)
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle { text(R.id.loginButton).visibility == View.VISIBLE }
        assertNull(AppGlobals.currentToken())
        // The register and log-in rows show only while no profile is cached (the start caches the device's own), so they run as their rows call them.
        settingsRow(SettingsButtonAction.REGISTER, click = false)
        assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        settingsRow(SettingsButtonAction.LOG_IN, click = false)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun unverifiedSignInOpensEmailValidationWhichResendsTheEmail() {
        // No signIn here, so the profile starts signed out and the login button is shown.
        openProfileTab()
        idle { destination() == R.id.profile && text(R.id.loginButton).visibility == View.VISIBLE }
        text(R.id.loginButton).performClick()
        val login = shadowOf(activity).nextStartedActivityForResult
        // An OK login result carrying an email, with no session signed in, leads to email
        // validation rather than the profile.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra("extra_email", "runner@example.com"))
        idle { destination() == R.id.emailValidationFragment }
        val screen = activity.currentFragment<Fragment>().requireView()
        screen.findViewById<View>(R.id.resendButton).performClick()
        // The server records each address a verification email was requested for; the test waits
        // for the first, then checks the list holds only this one.
        idle { app.server.verificationRequests().isNotEmpty() }
        assertEquals(listOf("runner@example.com"), app.server.verificationRequests())
        // Continue leaves validation and returns to the profile.
        screen.findViewById<View>(R.id.continueButton).performClick()
        idle { destination() == R.id.profile }
    }

    @Test
    fun theFirstOnboardingPartSavesThePickedRoleAndMovesOnToTheProfileSetup() {
        openProfileTab()
        idle { destination() == R.id.profile && text(R.id.loginButton).visibility == View.VISIBLE }
        text(R.id.loginButton).performClick()
        val login = shadowOf(activity).nextStartedActivityForResult
        // Signs in before delivering the result, so the reload finds a session and opens the
        // onboarding role step.
        signIn()
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        idle { destination() == R.id.onboardingRoleFragment }
        // Tapping toggleTwo picks the role that is checked below as SPECTATOR.
        activity.findViewById<View>(R.id.toggleTwo).performClick()
        idle { destination() == R.id.profileSetupFragment }
        // The refresh that advanced the onboarding read the role and the part back from the server.
        val settings = runBlocking { (app.module.profileRepositoryProvider.get() as ProfileRepository).profileDao.getProfile() }!!.eventSettings!!
        // Comparing the pair checks both the role and the onboarding part in a single assertion.
        assertEquals(ProfileRole.SPECTATOR to OnboardingPart.First, settings.role to settings.onboardingPart)
        activity.navController.navigateUp()
        idle { destination() == R.id.profile }
    }
}
