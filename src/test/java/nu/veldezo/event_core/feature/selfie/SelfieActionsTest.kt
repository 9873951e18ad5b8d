/*
 * Runs MainActivity under Robolectric with native graphics and drives the selfie screens end to
 * end against the stub server. The tests cover the team selfie gallery and its action sheet, the
 * participant frame drawn for a connected start number, the GPS step of profile setup, the QR
 * scanner and the share-result pages. launch grants the notification permission, copies the
 * event's overlay type to the server and starts the activity, and shown finds the newest fragment
 * of a type in the event nav host. Lists inside dialogs and pagers are measured and laid out by
 * hand through row before their view holders are read. Waits poll with idle in 20 ms steps, and
 * tearDown destroys any activity and clears the shared current event.
 */
package nu.veldezo.event_core.feature.selfie

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.di.TestApp
import app.di.idle
import app.di.launchMain
import app.di.signIn
import app.repository.ProfileRepository
import app.repository.TeamRepository
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.mylaps.eventapp.quadcitiesmarathon.R
import common.AppGlobals
import config.AppConfig
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.DynamicOverlayType
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.selfie_action.ZenmeVex
import nu.veldezo.event_core.feature.selfie_action.ZenmeVexBottomSheetFragment
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultSelfieFragment
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import selfielist.SelfieIndicator

/** The selfie action sheet, the GPS setup step, the QR scanner and the share-result pages, run from the app against the stub server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Coil decodes the served selfie with the real BitmapFactory
class SelfieActionsTest {
    /**
     * The rule provides the context, the dependency module with its repositories, and the stub
     * server with its request log.
     */
    @get:Rule
    val app = TestApp()

    /**
     * Nullable so that tearDown still runs for a test that failed before launching; activity
     * throws if it is read before launch.
     */
    private var controller: ActivityController<MainActivity>? = null
    private val activity get() = controller!!.get()

    @After
    fun tearDown() {
        // The ?. calls skip the teardown when no activity was launched.
        controller?.pause()?.stop()?.destroy()
        AppConfig.currentEvent.value = null
    }

    /**
     * The shared helper with 20 ms steps and its other limits left at their defaults.
     */
    private fun idle(done: () -> Boolean = { true }) { idle(Duration.ofMillis(20), done = done) }

    /**
     * The default event is live and has no features and no overlay type.
     */
    private fun launch(event: Event = Event(id = 105, name = "Marathon", state = "LIVE", features = listOf())) {
        // Answered before the start, so the app's own notification request doesn't hold the activity's single permission request.
        shadowOf(app.context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The start loads the current event again: the server's has the same overlay type.
        event.selfieOverlayType?.let { app.server.setEventField(event.id, "selfie_overlay_type", it.name) }
        // The launch's own waits use this class's 20 ms idle.
        controller = launchMain(StartupState.EventApp(event), wait = { idle(it) })
    }

    private fun destination() = activity.navController.currentDestination?.id

    /**
     * lastOrNull picks the fragment of type T added most recently, so a sheet over a screen is
     * found, and null means none is attached yet; the reified T lets filterIsInstance test the
     * type at run time.
     */
    private inline fun <reified T : Fragment> shown(): T? =
        (activity.supportFragmentManager.findFragmentById(R.id.event_nav_host) as NavHostFragment).childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /** The row at [position] of a list laid out by hand (dialog windows and pagers get no layout pass here). */
    private fun RecyclerView.row(position: Int): View {
        // Exact 1080 by 1920 specs and a layout give the list real bounds, so it binds the rows
        // that fit on screen.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        // The !! fails the test if the row at position is still not bound after the layout.
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * ViewPager2's first child is its inner RecyclerView, and its row at currentItem is the
     * visible page.
     */
    private fun ViewPager2.page() = (getChildAt(0) as RecyclerView).row(currentItem)

    /**
     * Waits for the latest dialog to show and then presses its positive button.
     */
    private fun confirm() {
        // The wait covers a dialog that is created asynchronously after the tap.
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Each poll takes the next started activity, so any intents started before the chooser are
     * consumed and skipped.
     */
    private fun chooserStream(): Uri {
        var chooser: Intent? = null
        idle { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }?.also { chooser = it } != null }
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent carries the shared
        // file in EXTRA_STREAM.
        val send = IntentCompat.getParcelableExtra(chooser!!, Intent.EXTRA_INTENT, Intent::class.java)!!
        return IntentCompat.getParcelableExtra(send, Intent.EXTRA_STREAM, Uri::class.java)!!
    }

    @Test
    fun aTeamSelfieOpensItsActionSheetThatSharesTheServedImageRemovesItAndTakesANewOne() {
        // The camera permission is granted before the selfie screen opens.
        shadowOf(app.context as Application).grantPermissions(Manifest.permission.CAMERA)
        launch(Event(id = 105, name = "Marathon", state = "LIVE", features = listOf(), selfieOverlayType = DynamicOverlayType.TRACX))
        // A selfie of the team that the stub server stores and serves.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // A multipart form with allowed_to_use set to 1 and the JPEG as the image part, posted
        // through the team repository the app uses.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("allowed_to_use", null, "1".toRequestBody())
            .addFormDataPart("image", "image", jpeg.toRequestBody("image/jpeg".toMediaType())).build()
        runBlocking { (app.module.teamRepositoryProvider.get() as TeamRepository).postSelfie(body) }
        activity.navController.navigate(R.id.action_global_selfieFragment)
        // The upload makes the gallery's third entry.
        idle { shown<SelfieFragment>()?.selfieAdapter?.itemCount == 3 }
        val screen = shown<SelfieFragment>()!!

        // The participant frame without a participant: the device's profile has no start number, so the sheet offers to connect one.
        screen.binding.overlayList.row(2).performClick()
        // The sheet is opened asynchronously, so its view is waited on before its binding is read.
        idle { shown<SelfieCreateProfileBottomSheetFragment>()?.view != null }
        val createProfile = shown<SelfieCreateProfileBottomSheetFragment>()!!.getBinding().actionButton
        // The action button's label is the connect start number string.
        assertEquals(app.context.getString(R.string.profile_setup_start_number_connect), createProfile.text.toString())
        createProfile.performClick()
        // The button navigates to the start number sheet.
        idle { destination() == R.id.profileStartNumberBottomSheetFragment }
        // Popping to the selfie destination without inclusive removes the start number sheet and
        // everything above the selfie screen, leaving the same fragment current.
        activity.navController.popBackStack(R.id.selfieFragment, false)
        // The wait needs the fragment's view back before its binding is read again.
        idle { destination() == R.id.selfieFragment && screen.view != null }
        // Read after the return, in case the view was rebuilt.
        val binding = screen.binding

        // The gallery: paging moves the dot, a tapped dot moves the page.
        binding.galleryButton.performClick()
        // The indicator has one dot per selfie, three here.
        val indicator = binding.selfieIndicator.adapter as SelfieIndicator
        assertEquals(3, indicator.itemCount)
        // With smooth scrolling off, the page changes at once and the indicator follows.
        binding.selfiePager.setCurrentItem(2, false)
        idle { indicator.currentPosition == 2 }
        // The dot is a row in the indicator's own list, laid out by hand through row.
        binding.selfieIndicator.row(0).performClick()
        idle { binding.selfiePager.currentItem == 0 && indicator.currentPosition == 0 }
        binding.selfiePager.setCurrentItem(2, false)
        // The third entry holds the uploaded selfie's served URL.
        val url = screen.selfieAdapter.currentList[2].imageUrl
        // The page's own image load ends before the share decodes the same image (one decode at a time).
        idle { (binding.selfiePager.page() as android.widget.ImageView).drawable != null }
        // The URL points at the stub server, so requests for the image can be counted there.
        assertTrue(url.startsWith(app.server.baseUrl()))

        // Tapping the visible page opens the action sheet; the newest sheet is returned once its
        // view exists.
        fun openSheet(): ZenmeVexBottomSheetFragment {
            binding.selfiePager.page().performClick()
            idle { shown<ZenmeVexBottomSheetFragment>()?.view != null }
            return shown()!!
        }
        // The sheet's view is a list with one row per ZenmeVex value, in ordinal order.
        fun ZenmeVexBottomSheetFragment.tap(action: ZenmeVex) = (requireView() as RecyclerView).row(action.ordinal).performClick()

        // Share: the remote image is fetched, saved and offered to a chooser; a second share reuses the file.
        val sheet = openSheet()
        // The sheet's arguments carry the image URL of the page that opened it.
        assertEquals(url, sheet.args.value.imageUrl)
        sheet.tap(ZenmeVex.SHARE)
        val shared = chooserStream()
        // The shared URI has the package name followed by .setupavatar as its authority and names
        // a non-empty file under the cache's images directory.
        assertEquals(activity.packageName + ".setupavatar", shared.authority)
        assertTrue(File(activity.cacheDir, "images/" + shared.lastPathSegment).length() > 0)
        // The gallery page loads the same url for itself, so only the second share is counted.
        val fetched = app.server.requests(URL(url).path).size
        // A second share gives the same URI, and the server's count for the image path is
        // unchanged.
        sheet.tap(ZenmeVex.SHARE)
        assertEquals(shared, chooserStream())
        assertEquals(fetched, app.server.requests(URL(url).path).size)

        // Remove, confirmed: the selfie leaves the gallery.
        sheet.tap(ZenmeVex.REMOVE)
        // The removal goes through a confirmation dialog.
        confirm()
        // Two selfies remain, and none of them has the removed URL.
        idle { screen.selfieAdapter.currentList.map { it.imageUrl }.let { it.size == 2 && url !in it } }
        // The sheet closes after the removal.
        idle { shown<ZenmeVexBottomSheetFragment>() == null }

        // New: a fresh selfie camera replaces this one.
        binding.selfiePager.setCurrentItem(0, false)
        // Page 0 is another selfie, and NEW is tapped on its sheet.
        openSheet().tap(ZenmeVex.NEW)
        // A different SelfieFragment instance sits at the same destination.
        idle { destination() == R.id.selfieFragment && shown<SelfieFragment>().let { it != null && it !== screen } }
        // Only one selfie destination is left on the back stack, so the new camera replaced the
        // old one.
        assertEquals(1, activity.navController.currentBackStack.value.count { it.destination.id == R.id.selfieFragment })
    }

    @Test
    fun theParticipantFrameIsDrawnForAConnectedStartNumber() {
        // The camera permission is granted before the selfie screen opens.
        shadowOf(app.context as Application).grantPermissions(Manifest.permission.CAMERA)
        signIn()
        // Start number 2044 is connected before launch, so the profile the screen reads already
        // has it.
        runBlocking { (app.module.profileRepositoryProvider.get() as ProfileRepository).connectStartNumber("2044") }
        launch(Event(id = 105, name = "Marathon", state = "LIVE", features = listOf(), selfieOverlayType = DynamicOverlayType.TRACX))
        activity.navController.navigate(R.id.action_global_selfieFragment)
        // Waiting on the overlay adapter's three frames.
        idle { shown<SelfieFragment>()?.overlayAdapter?.itemCount == 3 }
        val screen = shown<SelfieFragment>()!!
        val vm = screen.getSelfieViewModel()
        // As the first test shows, a missing participant opens the create-profile sheet instead,
        // so the participant is waited on first.
        idle { vm.participant.value != null }
        // Position 2 is the participant frame.
        screen.binding.overlayList.row(2).performClick()
        screen.binding.captureButton.performClick()
        // A processed bitmap with state false is taken as the capture having finished.
        idle { vm.processedBitmap.value != null && vm.state.value == false }
        // No sheet was opened, and the camera screen is still current.
        assertEquals(R.id.selfieFragment, destination())
        // The frame's white start number and name over the camera's plain frame.
        val photo = vm.processedBitmap.value!!
        // Counts pure white pixels in the top-left 1024 by 1024 area, read with a stride of 1024;
        // more than 100 means the frame's text was drawn.
        assertTrue(IntArray(1024 * 1024).also { photo.getPixels(it, 0, 1024, 0, 0, 1024, 1024) }.count { it == Color.WHITE } > 100)
    }

    @Test
    fun theGpsStepOfTheSetupWizardRecordsTheLocationPermissionAndGoesOn() {
        // Signing in and fetching the profile before launch give the setup wizard a profile to
        // work on.
        signIn()
        runBlocking { (app.module.profileRepositoryProvider.get() as ProfileRepository).fetchProfile() }
        // Location is switched on in the shadow, with the GPS provider enabled, so gpsEnabled can
        // read true.
        shadowOf(app.context.getSystemService(LocationManager::class.java)).run {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        }
        launch()
        activity.navController.navigate(R.id.action_global_profileSetupFragment)
        idle { shown<ProfileSetupFragment>()?.adapter != null }
        val host = shown<ProfileSetupFragment>()!!
        // setStep(5) jumps straight to the GPS step.
        host.getViewModel().setStep(5)
        // ViewPager2's fragment adapter tags each page fragment f plus its item id, so step 5 is
        // f5.
        idle { host.childFragmentManager.findFragmentByTag("f5")?.view != null }
        val step = host.childFragmentManager.findFragmentByTag("f5") as ProfileSetupGpsFragment
        val gps = step.viewModel.value as ProfileSetupGpsViewModel
        val button = step.requireView().findViewById<Button>(R.id.gpsButton)
        // The location permission starts out not granted.
        assertEquals(false, gps.locationPermitted.value)

        button.performClick()
        // The activity's last permission request must include fine location.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        // The permission is granted in the shadow, and zeros, PERMISSION_GRANTED for each
        // permission, are delivered as the user's answer.
        shadowOf(app.context as Application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        // The step's view model records the granted permission.
        idle { gps.locationPermitted.value == true }
        assertEquals(true, gps.gpsEnabled.value)
        // Once the permission is granted, the button's text becomes the continue string.
        idle { button.text == app.context.getString(R.string.profile_setup_gps_continue) }
        button.performClick()
        // Continue advances the wizard to step 6.
        idle { host.getViewModel().step.value == 6 }
    }

    @Test
    fun scanQrAsksForTheCameraScansOnAfterAMissThenOpensTheParticipantOfAScannedCode() {
        // No camera grant here, so opening the scanner makes it ask.
        launch()
        activity.navController.navigate(R.id.action_favoritesFragment_to_scanQrFragment)
        idle { shown<ScanQrFragment>()?.view != null }
        // Refused: the screen explains and offers the settings; the scanner stays off.
        val request = shadowOf(activity).lastRequestedPermission
        // Only the camera permission is requested.
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // -1 is PERMISSION_DENIED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(app.context.getString(R.string.scan_qr_camera_needed), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The scanner is not started while the permission is refused.
        assertEquals(false, shown<ScanQrFragment>()!!.getBinding().scanner.isScanning)
        ShadowDialog.getLatestDialog().dismiss()

        // Allowed: the scanner reads a profile QR code and its participant opens.
        shadowOf(app.context as Application).grantPermissions(Manifest.permission.CAMERA)
        // Leaving and reopening the screen makes it check the permission again, now granted.
        activity.navController.popBackStack()
        activity.navController.navigate(R.id.action_favoritesFragment_to_scanQrFragment)
        // A lambda, since the fragment and its binding may be new after navigation.
        val scanner = { shown<ScanQrFragment>()!!.getBinding().scanner }
        idle { shown<ScanQrFragment>()?.view != null && scanner().isScanning }
        // Draws ZXing's bit matrix into a 256 by 256 bitmap, with set modules in black.
        fun code(text: String) = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888).apply {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256)
            // Index it maps to column it % 256 and row it / 256, matching the row-major pixel
            // array.
            setPixels(IntArray(256 * 256) { if (matrix[it % 256, it / 256]) Color.BLACK else Color.WHITE }, 0, 256, 0, 0, 256, 256)
        }
        // A code that is not a profile link, then an unknown profile: scanning goes on.
        assertTrue(scanner().decode(code("https://example.org/")))
        // After a code that is not a profile link, the scanner keeps scanning.
        assertTrue(scanner().isScanning)
        assertTrue(scanner().decode(code("eventapp://profile/999?event_id=105")))
        // Profile 999 is looked up on the server; it is unknown, so scanning resumes and the
        // screen stays.
        idle { app.server.requests("/v1/participants/profile/999").isNotEmpty() && scanner().isScanning }
        assertEquals(R.id.scanQrFragment, destination())
        assertTrue(scanner().decode(code("eventapp://profile/1?event_id=105")))
        // Profile 1 opens its participant detail.
        idle { destination() == R.id.participantDetailFragment }
        // Exactly one lookup request was sent for it.
        assertEquals(1, app.server.requests("/v1/participants/profile/1").size)
    }

    @Test
    fun theShareResultMapPageSharesNothingWithoutAMapAndCloseGoesBack() {
        // The event is fetched from the stub server and parsed with the app's Moshi adapter, so
        // the current event has all the server's fields and not only the few a local Event sets.
        AppConfig.currentEvent.value = AppGlobals.moshi.adapter(Event::class.java).fromJson(URL(app.server.baseUrl() + "v1/events/105").readText())
        launch(AppConfig.currentEvent.value!!)
        // Saved so that close can be checked to return here.
        val before = destination()
        // participant_id is passed as a Long.
        activity.navController.navigate(R.id.action_global_shareResultFragment, bundleOf("participant_id" to 5004L))
        idle { shown<ShareResultFragment>()?.view != null }
        val screen = shown<ShareResultFragment>()!!
        // Moves the result pager to its second page.
        screen.requireView().findViewById<ViewPager2>(R.id.shareResultPage).setCurrentItem(1, false)
        var page: ScreenSlideShareResultSelfieFragment? = null
        // The page fragment is looked up on each poll because ViewPager2 creates it when needed;
        // the wait ends once its shared view model has a selected participant.
        idle { page = screen.childFragmentManager.fragments.filterIsInstance<ScreenSlideShareResultSelfieFragment>().firstOrNull(); page?.shareResultViewModel?.value?.selectedParticipant?.value != null }
        screen.requireView().findViewById<View>(R.id.shareButton).performClick()
        idle()
        // Without a map, share leaves map null.
        assertNull(page!!.map)
        // generateSequence drains every started activity until none is left, and none of them is a
        // chooser.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.action == Intent.ACTION_CHOOSER })

        screen.requireView().findViewById<View>(R.id.closeButton).performClick()
        // Close returns to the destination that was current before the share screen.
        idle { destination() == before }
    }
}
