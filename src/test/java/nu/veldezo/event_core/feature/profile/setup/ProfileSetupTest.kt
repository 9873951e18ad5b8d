package nu.veldezo.event_core.feature.profile.setup

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.TestApp
import application.MyApplication
import app.repository.ProfileRepository
import config.AppConfig
import java.io.File
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.FeatureViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.setup.image.uploadProfileImage

/** The profile setup wizard's state: its steps, the final submit and the avatar upload, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ProfileSetupTest {
    @get:Rule
    val app = TestApp()

    private val profiles get() = app.module.profileRepositoryProvider.get() as ProfileRepository
    private val component get() = (app.context as MyApplication).component
    private val lastPage = SavedStateHandle(mapOf("extra_is_last_page" to true))

    private fun idle(done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("timed out")
    }

    private fun <T> LiveData<T>.latest(): T? = also { observeForever {} }.value

    @Test
    fun eachStepAdvancesAndTheLastOneSubmitsRoleAndOnboarding() {
        AppConfig.currentEvent.value = null
        val wizard = FeatureViewModelFactory(component).create(ProfileSetupViewModel::class.java, CreationExtras.Empty)
        var finished = 0
        var failed = 0
        wizard.finishEvent.observeForever { finished++ }
        wizard.errorEvent.observeForever { failed++ }
        assertEquals(ProfileRole.PARTICIPANT, wizard.profileRole)
        repeat(6) { wizard.onNextClicked(false) }
        assertEquals(6, wizard.step.value)
        wizard.setStep(6)
        assertEquals(6, wizard.step.value)

        wizard.onNextClicked(true)
        idle()
        assertEquals(1, failed)
        assertTrue(app.server.requests("/v1/profile").isEmpty())

        AppConfig.currentEvent.value = Event(id = 105, name = "River City Marathon", state = "LIVE")
        wizard.onNextClicked(true)
        idle { finished == 1 || failed == 2 }
        val sent = app.server.requests("/v1/profile").single().body()["event_settings"] as Map<*, *>
        assertEquals(mapOf("role" to "PARTICIPANT", "onboarded" to "none"), sent)
        val cached = runBlocking { profiles.profileDao.getProfile() }
        assertEquals(OnboardingPart.None, cached?.eventSettings?.onboardingPart)
        assertEquals(1, failed)
    }

    @Test
    fun stepViewModelsKeepWhatTheyAsk() {
        val gps = ProfileSetupGpsViewModel(lastPage)
        assertTrue(gps.isLastPage)
        assertEquals(false, gps.canProceed.latest())
        gps.gpsEnabled.value = true
        assertEquals(false, gps.canProceed.latest())
        gps.locationPermitted.value = true
        assertEquals(true, gps.canProceed.latest())

        val role = FeatureViewModelFactory(component).create(ProfileSetupRoleViewModel::class.java, CreationExtras.Empty)
        assertEquals(ProfileRole.PARTICIPANT, role.role.value)
        assertEquals("Participant", role.roleLabel.latest())

        val notifications = ProfileSetupNotificationsViewModel()
        notifications.mutableNotificationSettings.value = mapOf("general" to true, "live_tracking" to false)
        assertEquals(mapOf("general" to true, "live_tracking" to false), notifications.notificationSettings.value)

        assertNotNull(ProfileSetupPrivacyViewModel(lastPage, profiles).profileRepository)
        val share = ProfileSetupShareProfileViewModel(lastPage, profiles)
        runBlocking { profiles.fetchProfile() }
        idle { share.profile.latest() != null }
        assertEquals(runBlocking { profiles.profileDao.getProfile() }, share.profile.value)
    }

    @Test
    fun aPickedAvatarIsUploadedAndTheProfileShowsItsUrl() {
        val avatar = ProfileSetupImageViewModel(lastPage, profiles)
        assertTrue(avatar.isLastPage)
        assertEquals(false, avatar.canSubmit.latest())
        assertEquals(true, avatar.showHint.latest())

        val file = File(app.context.cacheDir, "avatar.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.fromFile(file)
        avatar.mutableImageUri.value = uri
        assertEquals(true, avatar.canSubmit.latest())
        assertEquals(true, avatar.titleState.latest())
        assertEquals(false, avatar.showHint.latest())

        val loading = mutableListOf<Any?>()
        avatar.loading.observeForever { loading += it }
        runBlocking { avatar.uploadProfileImage(uri) }
        val part = app.server.requests("/v1/profile/image").single().body().values.single() as Map<*, *>
        assertTrue((part["size"] as Long) > 0)
        idle { (avatar.profile.latest() as Profile?)?.avatarUrl != null }
        assertTrue((avatar.profile.value as Profile).avatarUrl!!.isNotEmpty())
        assertEquals(listOf<Any?>(true, false), loading)
    }
}
