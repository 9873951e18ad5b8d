package nu.veldezo.sportid.image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.auth2.EmailLoginCall
import app.di.TestApp
import com.canhub.cropper.CropImage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mylaps.eventapp.quadcitiesmarathon.R
import common.AppGlobals
import java.io.File
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.global.Feature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile tab's avatar opens the image screen; a picked and cropped photo is uploaded as the user's SportID photo. */
@RunWith(RobolectricTestRunner::class)
class ImageUploadTest {
    @get:Rule
    val app = TestApp()

    /** Screens of other helpers that are not in the build yet: a blank stand-in takes their place. */
    private object StandIns : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { DialogFragment() }
    }

    private fun idle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("timed out")
    }

    @Test
    fun theAvatarUploadsTheCroppedPhoto() {
        runBlocking { EmailLoginCall(GlobalContext.get().get(), "runner@example.com", "secret123")() }
        val signedIn = AppGlobals.currentToken()!!
        val startup = StartupState.EventApp(Event(id = 105, name = "Marathon", state = "LIVE", features = listOf(Feature.PROFILE)))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app.context, MainActivity::class.java)
            .putExtra("startup_state", AppGlobals.moshi.adapter(StartupState::class.java).toJson(startup)))
        main.get().supportFragmentManager.fragmentFactory = StandIns
        main.setup()
        idle { true }
        main.get().findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.profile
        idle { main.get().findViewById<View>(R.id.profileAvatar)?.isShown == true }
        main.get().findViewById<View>(R.id.profileAvatar).performClick()

        val screen = Robolectric.buildActivity(ImageActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        screen.findViewById<View>(R.id.imageSelect).performClick()
        val crop = shadowOf(screen).nextStartedActivityForResult
        val photo = File(app.context.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val cropped = CropImage.ActivityResult(null, Uri.fromFile(photo), null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped))
        idle { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val upload = app.server.requests("/v1/user/update").single()
        assertEquals(photo.length(), (upload.body()["avatar"] as Map<*, *>)["size"])
        // The reply's X-SPORT-ID is the new access token; the refresh token stays.
        val token = AppGlobals.currentToken()!!
        assertNotEquals(signedIn.accessToken, token.accessToken)
        assertEquals(signedIn.refreshToken, token.refreshToken)
    }
}
