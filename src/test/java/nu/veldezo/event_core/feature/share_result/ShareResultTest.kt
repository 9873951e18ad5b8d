/*
 * Launches the app, opens a finished participant's detail sheet, opens the share screen from its
 * result row, and checks the card layout and the image handed to the share chooser. The event is
 * read as JSON from the stub server and set on AppConfig after launch. Each waitUntil polls nested
 * fragment managers: the nav host's bottom sheet, then its after-fragment, and later the share
 * fragment, then its slide page. After one frame is drawn, Compose semantics locate the pace text.
 * Share is clicked, and the chooser's stream URI is resolved to a cache file whose pixels are
 * checked.
 */
package nu.veldezo.event_core.feature.share_result

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.di.TestApp
import app.di.launchMain
import app.di.waitUntil
import com.mylaps.eventapp.quadcitiesmarathon.R
import common.AppGlobals
import config.AppConfig
import java.io.File
import java.net.URL
import java.time.Duration
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/** The finished participant's result row opens the share screen; Share starts a chooser for the card image. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the card is recorded in a graphics layer and saved as a PNG, as on a device
class ShareResultTest {
    @get:Rule
    val app = TestApp()

    /**
     * Nullable so tearDown still works if the test fails before launchMain returns.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Fixes the step of 100 ms and the second argument for every wait in this test.
     */
    private fun waitUntil(done: () -> Boolean) { waitUntil(Duration.ofMillis(100), 10, done) }

    @Test
    fun shareSendsTheResultImage() {
        val event = AppGlobals.moshi.adapter(Event::class.java).fromJson(URL(app.server.baseUrl() + "v1/events/105").readText())
        // A null startup state is passed; the controller is stored at once so tearDown can destroy
        // it even if a later step fails.
        val activity = launchMain(null, wait = { waitUntil(it) }).also { controller = it }.get()
        // The event is set only after launch, as the global participant action below needs it.
        AppConfig.currentEvent.value = event
        activity.navController.navigate(R.id.action_global_participantDetailFragment, bundleOf("participant_id" to 5004L))
        val host = activity.supportFragmentManager.findFragmentById(R.id.event_nav_host) as NavHostFragment
        var row: View? = null
        waitUntil {
            row = host.childFragmentManager.fragments.filterIsInstance<ParticipantDetailBottomSheetFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<ParticipantDetailAfterFragment>()?.firstOrNull()?.view
            // Non-empty result text means the after-fragment is bound to loaded data, so clicking
            // the row can open sharing.
            row?.findViewById<TextView>(R.id.result)?.text?.isNotEmpty() == true
        }
        row!!.performClick()
        var page: ScreenSlideShareResultEventFragment? = null
        waitUntil {
            page = host.childFragmentManager.fragments.filterIsInstance<ShareResultFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<ScreenSlideShareResultEventFragment>()?.firstOrNull()
            // The page is ready once its view model holds splits.
            page?.shareResultViewModel?.splits?.value?.isNotEmpty() == true
        }
        // The participant id given to the detail action reaches the share view model unchanged.
        assertEquals(5004L, page!!.shareResultViewModel.participantId)
        // A frame of the screen draws the card (Robolectric draws none by itself).
        activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        // The race name under the time takes one line, so the pace below it stays on the card.
        val card = page!!.requireView() as ViewGroup
        // Flattens the semantics tree depth first, this node included.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val pace = (card.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
            .single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.contains("min/km") == true }
        // The pace node's bottom edge must lie within the card's height.
        assertTrue(pace.positionInRoot.y + pace.size.height <= card.height)
        activity.findViewById<View>(R.id.shareButton).performClick()
        var chooser: Intent? = null
        // Non-chooser starts are taken off the queue and skipped; the wait ends at the first
        // chooser.
        waitUntil { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }?.also { chooser = it } != null }
        val send = IntentCompat.getParcelableExtra(chooser!!, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/*", send.type)
        val uri = IntentCompat.getParcelableExtra(send, Intent.EXTRA_STREAM, Uri::class.java)!!
        // A content URI means the image is shared through a provider, not as a file path.
        assertEquals("content", uri.scheme)
        // The saved image is the card as shown: opaque throughout, its background included.
        val image = BitmapFactory.decodeFile(File(activity.cacheDir, uri.lastPathSegment!!).path)
        val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        // size greater than 1 stops an empty or one-pixel image from passing the alpha check.
        assertTrue(pixels.size > 1 && pixels.all { Color.alpha(it) == 255 })
    }
}
