/*
 * Exercises MainActivity's startup routing, bottom bar, overlays, deep links, notification extras,
 * session restore and view-model-driven navigation in Robolectric, against the stub server from
 * TestApp. Each test launches through the local helper with a StartupState and optional intent
 * extras. It then drives the activity's view model or the global AppConfig.currentEvent and
 * watches the nav destination, visible texts or the server's recorded requests. Several tests
 * relaunch part-way by calling tearDown and launch again, which works because tearDown also clears
 * the current event. The last test starts crash reporting with a delivery that sends nothing, so
 * the user set from the signed-in profile can be read back.
 */
package nu.veldezo.event_core.feature.main

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.view.isVisible
import app.di.TestApp
import app.di.hasText
import app.di.idle
import app.di.launchMain
import app.di.signIn
import app.di.StandIns
import app.main.MainActivityHolder
import app.repository.CheckpointRepository
import app.repository.ProfileRepository
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.Delivery
import com.bugsnag.android.DeliveryParams
import com.bugsnag.android.DeliveryStatus
import com.bugsnag.android.ErrorTypes
import com.bugsnag.android.EventPayload
import com.bugsnag.android.Session
import com.mylaps.eventapp.quadcitiesmarathon.R
import common.AppGlobals
import config.AppConfig
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.global.Feature
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.shared.data.model.NetworkError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import snackbar.SnackbarEvents

/** MainActivity as the app starts it, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val app = TestApp()

    /**
     * With tracking and rankings among its features, the bar shows those items. Tests copy the
     * event with fewer features to watch items drop out.
     */
    private val event = Event(id = 105, name = "Marathon", state = "LIVE", features = listOf(Feature.LIVE_TRACKING, Feature.PROFILE, Feature.RANKINGS))
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        AppConfig.currentEvent.value = null
    }

    /**
     * state is nullable: null launches with no saved startup state, and the routing test relies on
     * that.
     */
    private fun launch(state: StartupState? = StartupState.Unknown, extras: Intent.() -> Unit = {}): MainActivity {
        controller = launchMain(state, StandIns, extras = extras)
        return activity
    }

    private fun destination() = activity.navController.currentDestination?.id

    /**
     * Item ids in display order, so a whole bar can be compared in one assertion.
     */
    private fun menuIds() = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav)
        .menu.let { menu -> (0 until menu.size()).map { menu.getItem(it).itemId } }

    private fun shows(text: String) = activity.window.decorView.hasText(text)

    @Test
    fun startupStateRoutesToItsStartDestination() {
        launch(StartupState.Unknown)
        assertEquals(R.id.eventsListFragment, destination())
        // tearDown between launches gives each StartupState a fresh activity and a cleared current
        // event.
        tearDown()
        launch(StartupState.Other)
        assertEquals(R.id.events_overview, destination())
        tearDown()
        launch(StartupState.EventApp(event))
        assertEquals(R.id.timeline, destination())
        // The timeline entry carries the event id as its event_id argument.
        assertEquals(105L, activity.navController.currentBackStackEntry!!.arguments!!.getLong("event_id"))
        tearDown()
        // Without a saved state the server's current event is the start.
        launch(null)
        // This start comes from the server's reply, unlike the saved states above, so it is waited
        // for.
        idle { destination() == R.id.timeline }
        assertEquals(105L, AppConfig.getEventId())
    }

    @Test
    fun aFirstStartStoresTheDeviceIdAndSendsIt() {
        // A fresh test app has no stored id before the first launch.
        assertNull(AppConfig.userId())
        launch()
        idle { AppConfig.userId() != null }
        val id = AppConfig.userId()
        // The new id is sent to the server as the user_id query of a profile request.
        idle { app.server.requests("/v1/profile").any { it.query()["user_id"] == id } }
        tearDown()
        launch()
        // The second launch reuses the stored id and does not create another.
        assertEquals(id, AppConfig.userId())
    }

    @Test
    fun aChangedNotificationFlagReachesTheServerAndTheSyncStops() {
        launch()
        idle { activity.viewModel.profile.value != null }
        val profiles = app.module.profileRepositoryProvider.get() as ProfileRepository
        // Both flags are set on through the repository, so the server and the view model start
        // from true.
        runBlocking { profiles.updateSettings(mapOf("event_settings" to mapOf("general_updates" to true, "tracking_updates" to true))) }
        idle { activity.viewModel.profile.value?.eventSettings?.generalUpdates == true }
        // Notifications turned off in the system: on the next resume with an event the flags follow.
        shadowOf(app.context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        AppConfig.currentEvent.value = event
        // Number of profile GETs before the resume, used to bound how many fetches the sync makes.
        val before = app.server.requests("/v1/profile").count { it.method() == "GET" }
        // Pausing then resuming replays the resume path without recreating the activity.
        controller.pause().resume()
        idle { app.server.requests("/v1/profile").any { (it.body()["event_settings"] as? Map<*, *>)?.get("general_updates") == false } }
        // Another 1.5 s of wall-clock idling, so any repeating sync would show in the count below.
        val end = System.currentTimeMillis() + 1500
        idle { System.currentTimeMillis() > end }
        // At most three more profile GETs: a sync that kept going would exceed this.
        assertTrue(app.server.requests("/v1/profile").count { it.method() == "GET" } - before <= 3)
        // Reads the profile back from the server API, so the flag is checked as stored, not only
        // as sent.
        assertEquals(false, runBlocking { profiles.profileApi.getProfile(AppConfig.userId()) }.eventSettings?.generalUpdates)
    }

    @Test
    fun bottomNavFollowsCurrentEventAndFeatures() {
        launch(StartupState.EventApp(event))
        // Five items with all three features. Tracking and ranking each depend on their own
        // feature.
        assertEquals(listOf(R.id.timeline, R.id.explore, R.id.tracking, R.id.ranking_list, R.id.profile), menuIds())
        assertTrue(activity.isBottomNavVisible())
        // The bar follows the current event at once. No idle is needed before the next assertion.
        AppConfig.currentEvent.value = event.copy(features = listOf(Feature.PROFILE))
        assertEquals(listOf(R.id.timeline, R.id.explore, R.id.profile), menuIds())
        AppConfig.currentEvent.value = event.copy(features = listOf(Feature.LIVE_TRACKING, Feature.PROFILE))
        assertEquals(listOf(R.id.timeline, R.id.explore, R.id.tracking, R.id.profile), menuIds())
        val button = activity.findViewById<View>(R.id.tracking_button)
        // The tracking button is constrained to the bar's start edge and not shifted vertically.
        assertEquals(R.id.bottom_nav, (button.layoutParams as ConstraintLayout.LayoutParams).startToStart)
        assertEquals(0f, button.translationY)
        button.performClick()
        idle()
        assertEquals(R.id.tracking, destination())
        AppConfig.currentEvent.value = null
        // With no current event the bar switches to the items used without an event.
        assertEquals(listOf(R.id.events_overview, R.id.saved_events, R.id.profile), menuIds())
        // Not a top-level destination: the bar hides.
        activity.navController.navigate(R.id.action_global_articleFragment, android.os.Bundle().apply { putLong("article_id", 1) })
        idle()
        assertFalse(activity.findViewById<View>(R.id.bottom_nav).isVisible)
    }

    @Test
    fun overlayFabAndSnackbarFollowTheViewModel() {
        // Set before the start, which loads the current event again (a copy replaces it).
        AppConfig.currentEvent.value = event
        launch(StartupState.Unknown)
        val overlay = activity.findViewById<View>(R.id.loading_overlay)
        assertFalse(overlay.isVisible)
        // Overlay visibility follows loadingFlow synchronously.
        activity.viewModel.loadingFlow.value = true
        assertTrue(overlay.isVisible)
        activity.viewModel.loadingFlow.value = false
        assertFalse(overlay.isVisible)
        val fab = activity.findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.fab)
        // !== compares identity, so this waits until the start has replaced the event set above
        // with a new object, even an equal one.
        idle { fab.isOrWillBeShown && AppConfig.currentEvent.value !== event }
        AppConfig.currentEvent.value = null
        // Clearing the current event hides the fab.
        idle { fab.isOrWillBeHidden }
        // SnackbarEvents is global. The activity shows whatever message is posted to it.
        SnackbarEvents.messages.value = "Results are in"
        idle()
        assertTrue(shows("Results are in"))
    }

    @Test
    fun deepLinkOpensKnownLinksOnly() {
        launch(StartupState.Unknown) { putExtra("extra_deep_link", Uri.parse("eventapp://events/103")) }
        // A known event link routes to the timeline, taking the id 103 from the link's path.
        assertEquals(R.id.timeline, destination())
        assertEquals(103L, activity.navController.currentBackStackEntry!!.arguments!!.getLong("event_id"))
        tearDown()
        launch(StartupState.Unknown) { putExtra("extra_deep_link", Uri.parse("eventapp://nowhere")) }
        // An unknown link is ignored, leaving the usual start destination for the Unknown state.
        assertEquals(R.id.eventsListFragment, destination())
    }

    @Test
    fun notificationExtrasOpenTheirScreen() {
        // An official-results notification opens the ranking list, which requests stages.
        launch(StartupState.Unknown) { putExtra("category", "official_results"); putExtra("notification_id", "7") }
        idle { destination() == R.id.ranking_list && app.server.requests("/v1/stage").isNotEmpty() }
        tearDown()
        // The cast to Parcelable selects the putExtra overload that stores the action as a
        // parcelable.
        launch(StartupState.Unknown) { putExtra("extra_notification_action", NotificationAction.Passed(5001, 105) as android.os.Parcelable) }
        idle { destination() == R.id.tracking }
        assertEquals(5001L, activity.navController.currentBackStackEntry!!.arguments!!.getLong("participant_id"))
        tearDown()
        // The finished notification carries the participant as a JSON string, and its id becomes
        // the detail screen's argument.
        val participant = """{"id":5001,"first_name":"Alex","last_name":"Miller","start":"2025-05-25T07:30:00Z","race_id":501,""" +
            """"race_distance":42195.0,"state":"FINISHED","positions":[],"speed":3.66}"""
        launch(StartupState.Unknown) { putExtra("category", "participant_finished"); putExtra("participant", participant) }
        idle { destination() == R.id.participantDetailFragment }
        assertEquals(5001L, activity.navController.currentBackStackEntry!!.arguments!!.getLong("participant_id"))
    }

    @Test
    fun sessionIsRestoredOnResume() {
        launch(StartupState.Unknown)
        // The holder refers to the activity while it is resumed and is cleared on pause.
        assertEquals(activity, MainActivityHolder.activity)
        // commit = true writes synchronously, so the token is stored before resume reads it.
        AppGlobals.defaultPreferences.edit(commit = true) { putString("token", """{"access_token":"device-9","refresh_token":"r-9"}""") }
        controller.pause()
        assertNull(MainActivityHolder.activity)
        controller.resume()
        // The restored access token is sent as a Bearer header on profile requests.
        idle { app.server.requests("/v1/profile").any { it.header("Authorization") == "Bearer device-9" } }
        idle { activity.viewModel.profile.value != null }
    }

    @Test
    fun compiledObserversRouteOnboardingErrorsNewsletterAndReview() {
        launch(StartupState.EventApp(event))
        // Each value is set on the live view model, and its observer navigates or shows text. The
        // steps run in order on one activity.
        activity.viewModel.onboardingPart.value = OnboardingPart.First
        idle { destination() == R.id.onboardingRoleFragment }
        activity.viewModel.showNewsletter.value = true
        idle { destination() == R.id.newsletterBottomSheetFragment }
        // An error with only a message is shown as text. The 503 below opens the dialog instead.
        activity.viewModel.error.value = NetworkError("Server is down")
        idle { shows("Server is down") }
        activity.viewModel.error.value = NetworkError(statusCode = 503)
        idle { destination() == R.id.circuitBreakerDialogFragment }
        // A followed participant: the compare colours are assigned and the review prompt opens.
        val repository = app.module.checkpointRepositoryProvider.get() as CheckpointRepository
        // data!! requires the repository to return participant 5001's stored passings.
        val stored = runBlocking { repository.getParticipantPassings(5001).data!! }
        runBlocking { repository.updateParticipant(stored.copy(isFollowed = true, gender = Gender.FEMALE)) }
        idle { ShadowDialog.getLatestDialog()?.window?.decorView?.hasText("Enjoying the app?") == true }
        // The followed participant now has a compare colour assignment under its id.
        assertNotNull(activity.compareSharedViewModel.compareState.assignments[5001L])
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Pressing the positive button records that the review prompt was shown.
        idle { AppGlobals.defaultPreferences.getBoolean("review_dialog_shown", false) }
    }

    @Test
    fun signedInProfileSetsTheCrashReportUser() {
        // Analytics user properties cannot be read back here (no google_app_id: the measurement service drops them).
        Bugsnag.start(app.context, Configuration("0123456789abcdef0123456789abcdef").apply {
            // Automatic sessions, error detection and stored users are turned off, so only the
            // user set by the app reaches the client.
            autoTrackSessions = false
            autoDetectErrors = false
            enabledErrorTypes = ErrorTypes(false)
            persistUser = false
            // Reports every payload as delivered without sending anything.
            delivery = object : Delivery {
                override fun deliver(payload: Session, params: DeliveryParams) = DeliveryStatus.DELIVERED
                override fun deliver(payload: EventPayload, params: DeliveryParams) = DeliveryStatus.DELIVERED
            }
        })
        launch(StartupState.Unknown)
        // Signs in after launch. The pause and resume then loads the signed-in profile.
        signIn()
        controller.pause().resume()
        idle { activity.viewModel.profile.value?.email == "runner@example.com" }
        val user = Bugsnag.getUser()
        // The profile's id, email and name are copied to the crash-report user.
        assertEquals(listOf("1", "runner@example.com", "Robin Runner"), listOf(user.id, user.email, user.name))
    }
}
