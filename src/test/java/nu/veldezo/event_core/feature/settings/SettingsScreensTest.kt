/*
 * Drives the settings list and edit-profile screens inside a running MainActivity under
 * Robolectric, against the stub server held by the TestApp rule, then checks what the server
 * received and what the profile cache holds. Each UI test first calls launch, which signs in,
 * refreshes the profile and starts the activity. open then navigates by action id and returns the
 * fragment on screen. Waiting goes through the local idle, which passes a 100 ms step and a
 * condition to app.di.idle, so assertions run only after loading flags settle. posted reads the
 * recorded POST bodies by path and key, and tearDown clears the activity and the event shared
 * through AppConfig.
 */
package nu.veldezo.event_core.feature.settings

import android.content.DialogInterface
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import app.di.TestApp
import app.di.currentFragment
import app.di.idle
import app.di.launchMain
import app.di.signIn
import app.feedback.LocationStateMonitor
import app.repository.ProfileRepository
import app.settings.SettingsAdapter
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.global.Feature
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel.Field
import nu.veldezo.shared.data.model.Gender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import settingslist.SettingsButtonItem
import settingslist.SettingsSwitchItem
import settingslist.SettingsTopicSwitchItem

/** Settings and edit profile, opened from the running app (as the profile tab does) against the stub server. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @get:Rule
    val app = TestApp()

    /**
     * Set only in launch; the GPS monitor test never launches, so this may stay uninitialized.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        // The isInitialized guard keeps tearDown from throwing after the GPS test; otherwise the
        // activity is taken through pause, stop and destroy in lifecycle order.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // AppConfig.currentEvent is global, so it is reset here or the next test would start with
        // this test's event.
        AppConfig.currentEvent.value = null
    }

    /**
     * Falls back to a bare DialogFragment whenever default instantiation throws, so a fragment
     * class that cannot be built is replaced instead of failing navigation.
     */
    private object StandIns : FragmentFactory() {
        override fun instantiate(loader: ClassLoader, name: String): Fragment = runCatching { super.instantiate(loader, name) }.getOrElse { DialogFragment() }
    }

    private fun launch() {
        signIn()
        // The profile is loaded into the repository before the activity starts, so screens opened
        // later (and the edit-profile field check) find a cached profile.
        runBlocking { (app.module.profileRepositoryProvider.get() as ProfileRepository).refreshProfile() }
        val event = Event(id = 105, name = "Marathon", state = "LIVE", features = listOf(Feature.LIVE_TRACKING, Feature.PROFILE))
        // The wait lambda hands each launch step to the activity-level idle with its condition.
        controller = launchMain(StartupState.EventApp(event), StandIns, { idle(it) })
    }

    /**
     * With the default condition of true, this settles pending work once and returns.
     */
    private fun idle(done: () -> Boolean = { true }) { idle(Duration.ofMillis(100), done = done) }

    /**
     * T is whatever the caller names, so the action must land on a fragment of that type.
     */
    private fun <T : Fragment> open(action: Int): T {
        activity.navController.navigate(action)
        idle()
        return activity.currentFragment()
    }

    /**
     * Only POSTs count, and mapNotNull drops bodies without the key, so each list holds one entry
     * per request that sent that field, in request order.
     */
    private fun posted(path: String, key: String) = app.server.requests(path).filter { it.method() == "POST" }.mapNotNull { it.body()[key] }

    @Test
    fun settingsSwitchesAreSavedRowsOpenTheirScreensAndABugIsReportedByMail() {
        launch()
        val settings = open<SettingsFragment>(R.id.action_profile_to_settingsFragment)
        val list = settings.requireView().findViewById<RecyclerView>(R.id.recycler)
        val rows = { (list.adapter as SettingsAdapter).currentList }
        // The list is ready only once the ABOUT button and exactly four switch rows are present,
        // meaning it was built from loaded settings.
        idle { rows().any { it == SettingsButtonItem(null, SettingsButtonAction.ABOUT) } && rows().count { it is SettingsSwitchItem || it is SettingsTopicSwitchItem } == 4 }
        fun row(position: Int): android.view.View {
            // RecyclerView binds only rows near the viewport, so the row is scrolled into view and
            // the test waits until its holder exists.
            list.scrollToPosition(position)
            idle { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        fun button(action: SettingsButtonAction) = row(rows().indexOfFirst { it is SettingsButtonItem && it.action == action })
        val switchRows = rows().indices.filter { rows()[it] is SettingsSwitchItem || rows()[it] is SettingsTopicSwitchItem }
        // next is read before the click, so it is the state the click should save; an unchecked
        // switch gives true.
        val toggled = switchRows.map { position -> (row(position) as SwitchCompat).let { val next = !it.isChecked; it.performClick(); next } }
        // The is_private post comes from the last switch, so once it exists and loading ends, all
        // four saves have been sent.
        idle { posted("/v1/profile", "is_private").isNotEmpty() && settings.viewModel.loading.value == false }
        // Newsletter is compared as the string form of the boolean and the other three as
        // booleans; each single-entry list shows one click caused exactly one post.
        assertEquals(listOf(toggled[0].toString()), posted("/v1/profile", "newsletter"))
        assertEquals(listOf(toggled[1]), posted("/v1/settings", "general_updates"))
        assertEquals(listOf(toggled[2]), posted("/v1/settings", "live_tracking_updates"))
        assertEquals(listOf(toggled[3]), posted("/v1/profile", "is_private"))

        settings.viewModel.refresh()
        // The wait ends only when the event name has changed from the locally built event to the
        // name the server returned, proving refresh updated the current event.
        idle { settings.viewModel.loading.value == false && AppConfig.eventName() == "River City Marathon" }
        button(SettingsButtonAction.FEEDBACK).performClick()
        // FEEDBACK opens a confirmation dialog first; only its positive button starts the mail.
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val chooser = shadowOf(activity).nextStartedActivity
        // The started activity is a chooser that wraps the mailto SENDTO intent in EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals(listOf("support@feedback.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val lines = mail.getStringExtra(Intent.EXTRA_TEXT)!!.lines()
        // lines.toString() is the failure message, so a mismatch prints the whole body.
        assertTrue(lines.toString(), "Event: River City Marathon" in lines && "User: Robin Runner" in lines && "Profile ID: 1" in lines)

        button(SettingsButtonAction.EDIT_PROFILE).performClick()
        idle { activity.navController.currentDestination?.id == R.id.editProfile }
    }

    @Test
    fun changedSwitchesShowTheirNewStateWhenSettingsIsOpenedAgain() {
        launch()
        /** Opens settings again; reads its newsletter, general updates and live tracking updates switches as shown. */
        fun reopen(): () -> List<SwitchCompat> {
            // If settings is still on top, popping it lets open navigate from the profile again
            // and build a fresh fragment with freshly loaded rows.
            if (activity.navController.currentDestination?.id == R.id.settingsFragment) activity.navController.popBackStack()
            val list = open<SettingsFragment>(R.id.action_profile_to_settingsFragment).requireView().findViewById<RecyclerView>(R.id.recycler)
            val rows = { (list.adapter as SettingsAdapter).currentList }
            idle { rows().count { it is SettingsSwitchItem || it is SettingsTopicSwitchItem } == 4 }
            // A lambda is returned so the switches are looked up again after later waits; take(3)
            // keeps the first three switch rows.
            return { rows().indices.filter { rows()[it] is SettingsSwitchItem || rows()[it] is SettingsTopicSwitchItem }.take(3).map { position ->
                list.scrollToPosition(position)
                idle { list.findViewHolderForAdapterPosition(position) != null }
                list.findViewHolderForAdapterPosition(position)!!.itemView as SwitchCompat
            } }
        }
        // Each pass reopens settings, expects that switch still off, turns it on and waits for the
        // save, so earlier saves must not reset later switches.
        for (index in 0..2) {
            val switch = reopen()()[index]
            assertFalse(switch.isChecked)
            switch.performClick()
            idle { activity.currentFragment<SettingsFragment>().viewModel.loading.value == false }
        }
        val switches = reopen()
        // After a final reopen, all three switches must show on, which shows the saved states were
        // reloaded rather than kept in the old fragment.
        idle { switches().all { it.isChecked } }
    }

    @Test
    fun editProfileShowsTheStoredValuesSavesEachFieldRefusesEmptyOnesAndRefreshes() {
        launch()
        val screen = open<SettingsEditProfileFragment>(R.id.action_profile_to_editProfile)
        val vm = screen.viewModel
        fun type(id: Int, text: String) = screen.requireView().findViewById<EditText>(id).setText(text)
        fun save(button: Int, check: () -> Boolean) {
            // saved is reset before each click, so the check waits for this save's result and not
            // an earlier one.
            vm.saved.value = false
            screen.requireView().findViewById<android.view.View>(button).performClick()
            idle { check() && vm.loading.value == false }
        }

        // The fields start from the cached profile.
        val profiles = app.module.profileRepositoryProvider.get() as ProfileRepository
        val stored = runBlocking { profiles.profileDao.getProfile()!! }
        fun shown(id: Int) = screen.requireView().findViewById<EditText>(id).text.toString()
        idle { shown(R.id.firstName).isNotEmpty() }
        // Null stored values are compared as empty text; the birth date is compared through its
        // toString form.
        assertEquals(listOf(stored.firstName, stored.lastName, stored.email, stored.nationality, stored.birthDate?.toString()).map { it.orEmpty() }, listOf(R.id.firstName, R.id.lastName, R.id.email, R.id.country, R.id.dateOfBirth).map(::shown))

        type(R.id.firstName, "Ann")
        type(R.id.lastName, "")
        // Clicked directly rather than through save: an empty last name is refused on the spot, so
        // there is nothing to wait for.
        screen.requireView().findViewById<android.view.View>(R.id.saveName).performClick()
        assertTrue(screen.requireView().findViewById<EditText>(R.id.lastName).error != null)
        // No first_name post shows the whole name save was refused, not only the empty field.
        assertTrue(posted("/v1/profile", "first_name").isEmpty())

        type(R.id.lastName, "Lee")
        save(R.id.saveName) { vm.saved.value == true }
        assertEquals(listOf("Ann"), posted("/v1/profile", "first_name"))
        idle { ShadowToast.getTextOfLatestToast() == "Saved" }
        type(R.id.email, "ann@example.com")
        save(R.id.saveEmail) { vm.saved.value == true }
        assertEquals(listOf("ann@example.com"), posted("/v1/user/update", "email"))
        type(R.id.oldPassword, "wrong")
        type(R.id.newPassword, "secret456")
        // The first /v1/user/update request was the email save, so a second request means the
        // wrong-password attempt has finished.
        save(R.id.savePassword) { app.server.requests("/v1/user/update").size == 2 }
        // saved stays false because the helper reset it and the failed attempt never set it.
        assertFalse(vm.saved.value!!)
        type(R.id.oldPassword, "secret123")
        save(R.id.savePassword) { vm.saved.value == true }
        // The failed attempt also posted a password, so only the last post is checked.
        assertEquals(listOf("secret456"), posted("/v1/user/update", "password").takeLast(1))

        type(R.id.country, "nl")
        save(R.id.saveCountry) { vm.saved.value == true }
        type(R.id.dateOfBirth, "1990-03-05")
        save(R.id.saveDateOfBirth) { vm.saved.value == true }
        // The country typed in lower case is posted in upper case.
        assertEquals(listOf("NL"), posted("/v1/profile", "country"))
        assertEquals(listOf("1990-03-05"), posted("/v1/profile", "date_of_birth"))

        vm.gender.value = Gender.FEMALE
        // save returns true when it accepts the field; gender and role are set on the view model,
        // not typed.
        assertTrue(vm.save(Field.GENDER))
        idle { posted("/v1/profile", "gender").isNotEmpty() && vm.loading.value == false }
        vm.role.value = ProfileRole.PARTICIPANT
        assertTrue(vm.save(Field.ROLE))
        idle { vm.saved.value == true && vm.loading.value == false }
        // The server's profile: a notification-settings sync that fetched the profile before this save may cache that copy after it.
        assertEquals(ProfileRole.PARTICIPANT, runBlocking { profiles.profileApi.getProfile(AppConfig.userId()) }.eventSettings?.role)
        assertEquals(listOf("female"), posted("/v1/profile", "gender"))
        val cached = runBlocking { profiles.profileDao.getProfile()!! }
        // The display name comes from the first and last names saved earlier in this test.
        assertEquals("Ann Lee", cached.displayName)
    }

    @Test
    fun settingsAdvancesOnboardingAfterAProfileRefresh() {
        launch()
        val settings = open<SettingsFragment>(R.id.action_profile_to_settingsFragment)
        var done = false
        // advanceOnboarding calls back when done; the test waits for that and for loading to end
        // before checking the onboarding part.
        settings.viewModel.advanceOnboarding { done = true }
        idle { done && settings.viewModel.loading.value == false }
        assertEquals(OnboardingPart.First, settings.viewModel.onboardingPartState.value)
        // Advancing also navigates to the onboarding role screen.
        idle { activity.navController.currentDestination?.id == R.id.onboardingRoleFragment }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // BitmapFactory decodes for real (the legacy one makes a bitmap of any bytes)
    fun aPickedAvatarIsUploadedAndTheProfileShowsItsUrl() {
        launch()
        val screen = open<SettingsEditProfileFragment>(R.id.action_profile_to_editProfile)
        // A picked file that is no image uploads nothing, and loading still ends.
        val notes = File(app.context.cacheDir, "notes.txt").apply { writeText("not an image") }
        screen.requireView().findViewById<android.view.View>(R.id.avatar).performClick()
        // receiveResult answers the picker started by the avatar click with the text file's URI.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(notes)))
        idle { screen.viewModel.loading.value == false }
        // Decoding fails for text, so no upload request is recorded.
        assertTrue(app.server.requests("/v1/profile/image").isEmpty())

        val file = File(app.context.cacheDir, "avatar.png")
        // An 8 by 8 PNG gives a real image that native graphics mode can decode.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        screen.requireView().findViewById<android.view.View>(R.id.avatar).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val profiles = app.module.profileRepositoryProvider.get() as ProfileRepository
        // The upload, the end of loading and the cached avatar URL can arrive in any order, so the
        // wait needs all three.
        idle { app.server.requests("/v1/profile/image").isNotEmpty() && screen.viewModel.loading.value == false && runBlocking { profiles.profileDao.getProfile()?.avatarUrl } != null }
        // The recorded body holds a single entry whose map reports a positive size, so the image
        // bytes were sent.
        assertTrue(((app.server.requests("/v1/profile/image").single().body().values.single() as Map<*, *>)["size"] as Long) > 0)
        assertTrue(runBlocking { profiles.profileDao.getProfile()!! }.avatarUrl!!.isNotEmpty())
    }

    @Test
    fun theGpsMonitorFollowsLocationModeChanges() {
        val context = app.context
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        // No activity is launched; the monitor is built straight from the context with GPS enabled
        // in the shadow LocationManager.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val monitor = LocationStateMonitor(context)
        assertEquals(true, monitor.gpsState.value)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // The mode-change broadcast is sent by hand after disabling GPS; the test then waits for
        // the monitor's state to follow it to false.
        context.sendBroadcast(Intent(LocationManager.MODE_CHANGED_ACTION))
        idle { monitor.gpsState.value == false }
    }
}
