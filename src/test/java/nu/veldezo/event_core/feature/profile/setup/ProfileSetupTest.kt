/*
 * Checks the profile setup wizard in two ways. The first drives ProfileSetupViewModel and the step
 * view models directly: they are built through FeatureViewModelFactory or by constructor with a
 * SavedStateHandle that marks the last page. The second walks the wizard inside MainActivity page
 * by page. LiveData is read through latest, which attaches an observer so derived values are
 * computed. The assertions cover step counts, finish and error events, the bodies of POSTs to the
 * stub server, and the profile cached in the DAO.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.TestApp
import app.di.currentFragment
import app.di.idle
import app.di.launchMain
import app.di.signIn
import application.MyApplication
import app.repository.ProfileRepository
import com.canhub.cropper.CropImage
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import java.io.File
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.FeatureViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import profile.setup.image.uploadProfileImage

/** The profile setup wizard's state: its steps, the final submit and the avatar upload, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ProfileSetupTest {
    @get:Rule
    val app = TestApp()

    private val profiles get() = app.module.profileRepositoryProvider.get() as ProfileRepository
    private val component get() = (app.context as MyApplication).component
    /**
     * Marks a step as the last page; isLastPage reads this key, as the assertions on gps and
     * avatar show.
     */
    private val lastPage = SavedStateHandle(mapOf("extra_is_last_page" to true))

    /**
     * Writes an 8×8 PNG to a fixed cache file, so each call overwrites the previous one, and
     * returns its file Uri.
     */
    private fun pngUri(): Uri {
        val file = File(app.context.cacheDir, "avatar.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * A LiveData that nothing observes may never compute its value, so an empty permanent observer
     * is attached before reading.
     */
    private fun <T> LiveData<T>.latest(): T? = also { observeForever {} }.value

    @Test
    fun eachStepAdvancesAndTheLastOneSubmitsRoleAndOnboarding() {
        // Starting with no current event makes the first submit fail.
        AppConfig.currentEvent.value = null
        app.start()
        val wizard = FeatureViewModelFactory(component).create(ProfileSetupViewModel::class.java, CreationExtras.Empty)
        var finished = 0
        var failed = 0
        wizard.finishEvent.observeForever { finished++ }
        wizard.errorEvent.observeForever { failed++ }
        assertEquals(ProfileRole.PARTICIPANT, wizard.profileRole)
        // Six non-final clicks take the step from 0 to 6, and setStep(6) leaves it at 6.
        repeat(6) { wizard.onNextClicked(false) }
        assertEquals(6, wizard.step.value)
        wizard.setStep(6)
        assertEquals(6, wizard.step.value)

        // With no event the submit raises one error and sends no POST to /v1/profile.
        wizard.onNextClicked(true)
        idle()
        assertEquals(1, failed)
        assertTrue(app.server.requests("/v1/profile").none { it.method() == "POST" })

        AppConfig.currentEvent.value = Event(id = 105, name = "River City Marathon", state = "LIVE")
        wizard.onNextClicked(true)
        // Waiting for either a finish or a second failure keeps the test from hanging if the
        // submit fails.
        idle { finished == 1 || failed == 2 }
        val sent = app.server.requests("/v1/profile").single { it.method() == "POST" }.body()["event_settings"] as Map<*, *>
        // The submit sends the default role together with onboarding part "second", and the cache
        // then holds OnboardingPart.Second.
        assertEquals(mapOf("role" to "PARTICIPANT", "onboarded" to "second"), sent)
        val cached = runBlocking { profiles.profileDao.getProfile() }
        assertEquals(OnboardingPart.Second, cached?.eventSettings?.onboardingPart)
        // Still one failure, so the second submit did not report an error.
        assertEquals(1, failed)
    }

    @Test
    fun stepViewModelsKeepWhatTheyAsk() {
        app.start()
        val gps = ProfileSetupGpsViewModel(lastPage)
        assertTrue(gps.isLastPage)
        // canProceed stays false until both GPS is enabled and location is permitted.
        assertEquals(false, gps.canProceed.latest())
        gps.gpsEnabled.value = true
        assertEquals(false, gps.canProceed.latest())
        gps.locationPermitted.value = true
        assertEquals(true, gps.canProceed.latest())

        val role = FeatureViewModelFactory(component).create(ProfileSetupRoleViewModel::class.java, CreationExtras.Empty)
        // Without a choice the role is PARTICIPANT, shown with the label "Participant".
        assertEquals(ProfileRole.PARTICIPANT, role.role.value)
        assertEquals("Participant", role.roleLabel.latest())

        val notifications = ProfileSetupNotificationsViewModel()
        notifications.mutableNotificationSettings.value = mapOf("general" to true, "live_tracking" to false)
        // A value written to the mutable map shows up unchanged in the public
        // notificationSettings.
        assertEquals(mapOf("general" to true, "live_tracking" to false), notifications.notificationSettings.value)

        assertNotNull(ProfileSetupPrivacyViewModel(lastPage, profiles).profileRepository)
        val share = ProfileSetupShareProfileViewModel(lastPage, profiles)
        // fetchProfile updates the DAO, and the share step's profile follows the cached row.
        runBlocking { profiles.fetchProfile() }
        idle { share.profile.latest() != null }
        assertEquals(runBlocking { profiles.profileDao.getProfile() }, share.profile.value)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // BitmapFactory decodes for real (the legacy one makes a bitmap of any bytes)
    fun aPickedAvatarIsUploadedAndTheProfileShowsItsUrl() {
        app.start()
        val avatar = ProfileSetupImageViewModel(lastPage, profiles)
        assertTrue(avatar.isLastPage)
        // With no image picked, submitting is off and the hint is shown.
        assertEquals(false, avatar.canSubmit.latest())
        assertEquals(true, avatar.showHint.latest())

        val uri = pngUri()
        avatar.mutableImageUri.value = uri
        // Picking an image enables submit and the title state, and hides the hint.
        assertEquals(true, avatar.canSubmit.latest())
        assertEquals(true, avatar.titleState.latest())
        assertEquals(false, avatar.showHint.latest())

        val loading = mutableListOf<Any?>()
        // Records every value loading emits, so the order of busy and idle can be checked.
        avatar.loading.observeForever { loading += it }
        runBlocking { avatar.uploadProfileImage(uri) }
        // The upload is a single multipart part whose recorded size must be above zero.
        val part = app.server.requests("/v1/profile/image").single().body().values.single() as Map<*, *>
        assertTrue((part["size"] as Long) > 0)
        idle { (avatar.profile.latest() as Profile?)?.avatarUrl != null }
        assertTrue((avatar.profile.value as Profile).avatarUrl!!.isNotEmpty())
        // One upload emits true and then false.
        assertEquals(listOf<Any?>(true, false), loading)

        // A file that is no image uploads nothing; setup still completes.
        runBlocking { avatar.uploadProfileImage(Uri.fromFile(File(app.context.cacheDir, "notes.txt").apply { writeText("not an image") })) }
        assertEquals(1, app.server.requests("/v1/profile/image").size)
        // The failed decode still toggles loading once more but sends no second upload.
        assertEquals(listOf<Any?>(true, false, true, false), loading)
    }

    @Test
    fun theWizardOpenedInTheRunningAppWalksItsStepsAndSubmits() {
        signIn()
        // The fetched profile is cached before the wizard opens.
        runBlocking { profiles.fetchProfile() }
        val event = Event(id = 105, name = "River City Marathon", state = "LIVE")
        val activity = launchMain(StartupState.EventApp(event)).get()
        activity.navController.navigate(R.id.action_global_profileSetupFragment)
        val host = { activity.currentFragment<ProfileSetupFragment>() }
        // The adapter is set once the host has created its pages.
        idle { host().adapter != null }
        val step = { host().getViewModel().step.value }
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" followed by its item id,
        // which here is the page position.
        fun view(page: Int, id: Int) = host().childFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById<View>(id)
        // Clicks the view, then waits for the wizard's step to reach next.
        fun tap(page: Int, id: Int, next: Int) { view(page, id).performClick(); idle { step() == next } }

        view(0, R.id.toggleTwo).performClick() // role: spectator
        tap(0, R.id.nextButton, 1)
        tap(1, R.id.nextButton, 2) // start number: none given, skipped

        // Avatar: picked from the gallery, cropped and uploaded, then the next step.
        val uri = pngUri()
        // Select opens a chooser dialog; the first list item starts the picker, whose result
        // returns the PNG's uri.
        view(2, R.id.selectButton).performClick()
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Receiving the picked image starts the cropper; its result is delivered under
        // CROP_IMAGE_EXTRA_RESULT.
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", CropImage.ActivityResult(uri, uri, null, floatArrayOf(), Rect(), 0, Rect(), 1)))
        // The cropped image is uploaded once and the wizard moves to step 3.
        idle { step() == 3 }
        assertEquals(1, app.server.requests("/v1/profile/image").size)

        // Notifications: both channels are on; live tracking; the host's back and next buttons.
        assertTrue(view(3, R.id.generalRow).findViewById<SwitchMaterial>(R.id.toggle).isChecked)
        tap(3, R.id.button, 4)
        tap(4, R.id.button, 5)
        // The host's back button moves the step down by one, and its next button moves it up by
        // one.
        host().getBinding().backButton.performClick()
        idle { step() == 4 }
        host().getBinding().nextButton.performClick()
        idle { step() == 5 }

        host().getBinding().nextButton.performClick() // GPS: passed over with the host's next
        idle { step() == 6 }
        tap(6, R.id.continueButton, 7) // privacy: private
        // A lambda, so each call reads the server's requests afresh.
        val posts = { app.server.requests("/v1/profile").filter { it.method() == "POST" } }
        // Continuing past the privacy step posts the profile as private.
        assertEquals(true, posts().last().body()["is_private"])
        view(7, R.id.submitButton).performClick() // share profile: the last step submits
        // Submitting from the last page leaves the wizard; the last POST carries the role chosen
        // on page 0.
        idle { activity.navController.currentDestination?.id != R.id.profileSetupFragment }
        assertEquals("SPECTATOR", (posts().last().body()["event_settings"] as Map<*, *>)["role"])
    }
}
