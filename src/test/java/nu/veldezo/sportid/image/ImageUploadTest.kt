/*
 * Signs in, opens the profile tab on MainActivity and clicks the avatar, then builds ImageActivity
 * from the intent that click started. The select click is expected to start the crop activity for
 * a result, and the test answers it with a CropImage result that points at a 4x4 PNG written to
 * the cache folder. After the screen finishes with RESULT_OK, the single /v1/user/update request
 * must carry an avatar whose size equals the file length. The stored access token must change
 * while the refresh token stays the same.
 */
package nu.veldezo.sportid.image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.view.View
import app.di.TestApp
import app.di.idle
import app.di.launchMain
import app.di.signIn
import app.di.StandIns
import com.canhub.cropper.CropImage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mylaps.eventapp.quadcitiesmarathon.R
import common.AppGlobals
import java.io.File
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.global.Feature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile tab's avatar opens the image screen; a picked and cropped photo is uploaded as the user's SportID photo. */
@RunWith(RobolectricTestRunner::class)
class ImageUploadTest {
    @get:Rule
    val app = TestApp()

    @Test
    fun theAvatarUploadsTheCroppedPhoto() {
        signIn()
        // Read before the upload for the comparison at the end; !! fails here if signIn left no
        // token.
        val signedIn = AppGlobals.currentToken()!!
        val startup = StartupState.EventApp(Event(id = 105, name = "Marathon", state = "LIVE", features = listOf(Feature.PROFILE)))
        val main = launchMain(startup, StandIns, { idle() })
        main.get().findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.profile
        // isShown is true only for an attached view whose ancestors are all visible; the ?. keeps
        // the condition false until the avatar exists.
        idle { main.get().findViewById<View>(R.id.profileAvatar)?.isShown == true }
        main.get().findViewById<View>(R.id.profileAvatar).performClick()

        // nextStartedActivity is the intent the avatar click started, so ImageActivity is built
        // with the same extras MainActivity gave it.
        val screen = Robolectric.buildActivity(ImageActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        screen.findViewById<View>(R.id.imageSelect).performClick()
        // Taking the started-for-result intent lets receiveResult below match it to its request
        // code.
        val crop = shadowOf(screen).nextStartedActivityForResult
        val photo = File(app.context.cacheDir, "photo.png")
        // A real 4x4 PNG, so the file has a non-zero length for the size check.
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val cropped = CropImage.ActivityResult(null, Uri.fromFile(photo), null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped))
        idle { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // single fails if the update was sent zero times or more than once.
        val upload = app.server.requests("/v1/user/update").single()
        // photo.length() is a Long, so the recorded size must also be a Long for assertEquals to
        // pass.
        assertEquals(photo.length(), (upload.body()["avatar"] as Map<*, *>)["size"])
        // The reply's X-SPORT-ID is the new access token; the refresh token stays.
        val token = AppGlobals.currentToken()!!
        assertNotEquals(signedIn.accessToken, token.accessToken)
        assertEquals(signedIn.refreshToken, token.refreshToken)
    }
}
