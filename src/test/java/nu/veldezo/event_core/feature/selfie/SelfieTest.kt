/*
 * Walks one selfie flow through the running app: open the selfie camera for event 105, capture,
 * check the composed image, upload it with the allowed-to-use box ticked, share the saved file and
 * see it in the team gallery. The steps share one SelfieFragment, its view model and its binding,
 * and each step waits with idle on view model values before the next click, since capture, upload
 * and gallery loading finish asynchronously. The stub server's request log shows what the upload
 * sent, and tearDown destroys the activity and clears the shared current event.
 */
package nu.veldezo.event_core.feature.selfie

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.di.TestApp
import app.di.idle
import app.di.launchMain
import app.repository.TeamRepository
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import java.io.File
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.selfie_action.ZenmeVexViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import zenmevex.checkSelfieAvailable

/** The selfie camera, opened from the running app: capture (camera stand-in), compose, save, upload with the allowed-to-use flag, share, team selfies. */
@RunWith(RobolectricTestRunner::class)
class SelfieTest {
    @get:Rule
    val app = TestApp()

    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        // The current event is shared config, so it is cleared for later tests.
        controller.pause().stop().destroy()
        AppConfig.currentEvent.value = null
    }

    @Test
    fun capturedSelfieIsComposedSavedUploadedAndSharedAndTheTeamSelfiesShow() {
        // The camera permission is granted before the selfie screen opens.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val event = Event(id = 105, name = "Marathon", state = "LIVE", features = listOf())
        controller = launchMain(StartupState.EventApp(event))
        val activity = controller.get()
        activity.navController.navigate(R.id.action_global_selfieFragment)
        // A lambda, since the fragment exists only after navigation completes.
        val fragment = { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as? SelfieFragment }
        // The gallery starts with the server's two selfies.
        idle { fragment()?.selfieAdapter?.itemCount == 2 }
        val screen = fragment()!!
        val vm = screen.getSelfieViewModel()
        val binding = screen.binding
        // Three overlay frames are offered.
        assertEquals(3, screen.overlayAdapter.itemCount)

        binding.captureButton.performClick()
        idle { vm.processedBitmap.value != null && vm.state.value == false }
        // The composed image is 1024 pixels wide.
        assertEquals(1024, vm.processedBitmap.value!!.width)
        assertEquals(View.VISIBLE, binding.bottom.scrollRoot.visibility)

        // One millisecond before the upload, so a selfie uploaded within the same millisecond
        // still counts as newer.
        val checkedAt = System.currentTimeMillis() - 1
        binding.bottom.checkBox.performClick()
        binding.bottom.eventButton.performClick()
        // The checkbox and the event button lead to an upload that is waited on through the view
        // model.
        idle { vm.uploadSucceeded.value == true }
        // The saved file's URI is set once the upload has succeeded.
        val uri = vm.savedUri!!
        assertEquals(activity.packageName + ".setupavatar", uri.authority)
        assertTrue(File(activity.cacheDir, "images/" + uri.lastPathSegment).length() > 0)
        // single fails unless exactly one POST was sent.
        val upload = app.server.requests("/v1/events/105/selfies").single { it.method() == "POST" }
        // The recorded image part is not empty.
        assertTrue(((upload.body()["image"] as Map<*, *>)["size"] as Number).toLong() > 0)
        // The allowed_to_use part is one byte long, the value of the ticked box.
        assertEquals(1L, ((upload.body()["allowed_to_use"] as Map<*, *>)["size"] as Number).toLong())

        binding.bottom.actionButton.performClick()
        idle { shadowOf(activity).peekNextStartedActivity() != null }
        // The chooser wraps the send intent.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The share sends the same saved JPEG URI.
        assertEquals("image/jpeg" to uri, send.type to send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        // The team gallery now lists the allowed upload; the action sheet's check finds it as new.
        binding.galleryButton.performClick()
        // The upload makes the third gallery entry.
        idle { screen.selfieAdapter.itemCount == 3 }
        val action = ZenmeVexViewModel(app.module.teamRepositoryProvider.get() as TeamRepository)
        // A new view model over the same repository, checked against the time taken before the
        // upload.
        runBlocking { checkSelfieAvailable(action, checkedAt) }
        assertEquals(true, action.selfieAvailable.value)

        binding.closeButton.performClick()
        // Close hides the bottom panel.
        idle { binding.bottom.scrollRoot.visibility == View.GONE }
    }
}
