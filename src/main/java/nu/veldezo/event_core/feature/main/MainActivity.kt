/*
 * Hosts the app's navigation and wires its screens to MainViewModel. onCreate sets the content
 * view, checks for app updates, registers the connectivity observer on every fragment, builds the
 * navigator and asks for notification permission. It then takes the view model's startup state, or
 * restores it from the intent, and passes it to handleStartupState. handleStartupState picks the
 * graph's start destination, subscribes to the view model's LiveData, and finally acts on a deep
 * link or on notification extras. setupBottomNavigation rebuilds the bottom bar on each
 * currentEvent change, while onResume and onPause pair the destination listener and the
 * MainActivityHolder reference.
 */
package nu.veldezo.event_core.feature.main

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import helpers.UiCalls
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController

import app.config.ConfigStore
import app.main.observers.MainActivityCallback

import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.mylaps.eventapp.quadcitiesmarathon.R
import com.squareup.moshi.Moshi

import config.AppConfig

import connectivity.ConnectivityObserver

import context.ActivityContext

import databinding.MainBinding

import app.main.MainActivityHolder

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import loading.LoadingFlow

import main.Hilt_MainActivity

import navigator.EventNavigator
import navigator.EventNavigatorImpl

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.plus.compare.CompareSharedViewModel
import nu.veldezo.event_core.global.Feature
import nu.veldezo.shared.analytics.Analytics

import snackbar.SnackbarEvents

import app.util.AppUtils.Companion.resolveThemeAttrData

import androidx.core.app.NotificationManagerCompat

import review.InAppReviewDelegate
import review.InAppReviewDelegateImpl

import views.setOnFeatureClickListener

class MainActivity : Hilt_MainActivity(), ActivityContext {
    /**
     * The lazy value uses no locking, so it must only be touched on the main thread;
     * setContentView in onCreate is its first use.
     */
    private val binding: MainBinding by lazy(LazyThreadSafetyMode.NONE) {
        MainBinding.inflate(layoutInflater)
    }

    val viewModel: MainViewModel by viewModels()
    val compareSharedViewModel: CompareSharedViewModel by viewModels()

    /**
     * Resolving this before setContentView fails, because the NavHostFragment only exists once the
     * layout is inflated.
     */
    val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        (supportFragmentManager.findFragmentById(R.id.event_nav_host) as NavHostFragment).navController
    }
    /**
     * Receives the lifecycle of every fragment, nested ones included, from onCreate until
     * onDestroy.
     */
    private val connectivityObserver: ConnectivityObserver = ConnectivityObserver()
    private val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navController.popBackStack()
            }
        }
    }

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var configBridge: ConfigStore

    /**
     * Set in onCreate, and used by observers that handleStartupState registers later.
     */
    private lateinit var eventNavigator: EventNavigator

    /** The event that the tabs' kept screens were made for. */
    private var tabsEventId: Long? = null

    @JvmField
    val inAppReviewDelegate: InAppReviewDelegate = InAppReviewDelegateImpl(this)

    // Top-level destinations that show the bottom navigation
    private val navigationMenuIds = listOf(
        R.id.events_overview,
        R.id.saved_events,
        R.id.profile,
        R.id.timeline,
        R.id.explore,
        R.id.ranking_list,
        R.id.rankingFilterFragment,
        R.id.searchRankingFragment
    )

    /**
     * Shows the bottom bar only on the listed top-level destinations. It is added in onResume and
     * removed in onPause.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        binding.bottomNav.isVisible = destination.id in navigationMenuIds
    }

    /**
     * Rebuilds the bottom bar from scratch each time the current event changes. A null event gives
     * the general menu; any other event gives the event menu minus disabled features. The first
     * remaining item then becomes the graph's start destination, so that item also decides where
     * back navigation ends.
     */
    fun setupBottomNavigation(event: Event?) {
        // Apply config colors
        UiCalls.tintItems(
            binding.bottomNav,
            AppConfig.primaryColor(),
            resolveThemeAttrData(R.attr.colorOnBackground)
        )

        // Clear for reset
        binding.bottomNav.menu.clear()

        if (event == null) {
            // Without an event the events menu shows; the config bridge has to be injected by now
            configBridge
            binding.bottomNav.inflateMenu(R.menu.bottom_nav_main)
        } else {
            // Inflate the menu at start
            binding.bottomNav.inflateMenu(R.menu.bottom_nav_event_main)

            // Another event: the tabs' screens kept for the earlier event are not brought back
            if (tabsEventId != null && tabsEventId != event.id) {
                // Clears the saved back stack for each item of the newly inflated menu, before
                // disabled items are removed. Switching from event 7 to event 9 clears them;
                // showing event 7 again keeps them.
                binding.bottomNav.menu.forEach { navController.clearBackStack(it.itemId) }
            }
            tabsEventId = event.id

            if (!Feature.LIVE_TRACKING.isEnabled) {
                binding.bottomNav.menu.removeItem(R.id.tracking)
            }

            if (!Feature.PROFILE.isEnabled) {
                binding.bottomNav.menu.removeItem(R.id.profile)
            }

            if (!Feature.RANKINGS.isEnabled) {
                binding.bottomNav.menu.removeItem(R.id.ranking_list)
            }

            // With an even number of items the tracking button is centered over the bottom navigation
            if (binding.bottomNav.menu.size() % 2 == 0) {
                binding.bottomNav.menu.findItem(R.id.tracking)?.let { item ->
                    item.setIcon(R.drawable.ic_tracking)
                    item.setTitle(R.string.general_live_tracking)
                }

                // Constraining all four sides to the bar centers the button over it, and the
                // translationY reset below drops any earlier vertical offset.
                binding.trackingButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToStart = binding.bottomNav.id
                    endToEnd = binding.bottomNav.id
                    topToTop = binding.bottomNav.id
                    bottomToBottom = binding.bottomNav.id
                }
                binding.trackingButton.translationY = 0f
            }
        }

        // The first menu item becomes the start destination of the graph
        if (binding.bottomNav.menu.size() != 0) {
            // This needs a graph already set on navController, which holds because the observer
            // that calls this method is registered after setGraph in handleStartupState.
            navController.graph.setStartDestination(binding.bottomNav.menu.getItem(0).itemId)
        }

        // Runs after the menu is final, so the bar's checked item follows the navigation
        // destinations.
        binding.bottomNav.setupWithNavController(navController)

        // Reselecting an item does nothing
        binding.bottomNav.setOnItemReselectedListener { }

        // Replaces the selection listener that setupWithNavController installed. The item is only
        // shown as selected when onNavDestinationSelected reports that navigation succeeded.
        binding.bottomNav.setOnItemSelectedListener { item ->
            item.onNavDestinationSelected(navController)
        }

        // Update tint colors using config
        binding.bottomNav.itemRippleColor = AppConfig.rippleColorList()
        binding.bottomBackground.backgroundTintList = AppConfig.primaryColorList()
        binding.fab.imageTintList = AppConfig.primaryColorList()

        // The click is passed through the feature check for LIVE_TRACKING before it navigates to
        // the tracking destination.
        binding.trackingButton.setOnFeatureClickListener(arrayOf(Feature.LIVE_TRACKING), false) {
            navController.navigate(R.id.tracking)
        }
    }

    /**
     * True only when the bar is shown, holds an odd number of items (so the tracking button is not
     * centered over it) and an event is current. Five items with an event gives true; four gives
     * false.
     */
    fun isBottomNavVisible(): Boolean {
        val visible = binding.bottomNav.isVisible

        return visible &&
                binding.bottomNav.menu.size() % 2 != 0 &&
                AppConfig.currentEvent.value != null
    }

    /**
     * Registered as a field, so it exists before the activity is started, as the Activity Result
     * API requires.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { /* Ignore that the user doesn't want this */ }

    companion object {
        const val FLEXIBLE_UPDATE_TYPE = AppUpdateType.FLEXIBLE
    }

    // The update type we support
    @JvmField val updateType = AppUpdateType.IMMEDIATE

    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * In flexible mode a finished download is installed at once by completeUpdate.
     */
    private val installStateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completeUpdate()
        }
    }

    /**
     * Receives the result of the update flows started in onCreate and onResume.
     */
    @JvmField val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { /* can safely ignore */ }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind main views
        setContentView(binding.root)

        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

        // Listener registration here and unregistration in onDestroy test the same condition, so
        // the two stay paired.
        if (updateType == FLEXIBLE_UPDATE_TYPE) {
            // For flexible updates register a listener to listen for
            // events such as download completion.
            appUpdateManager.registerListener(installStateListener)
        }

        // Check for app updates
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(updateType)
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    intentLauncher,
                    AppUpdateOptions.defaultOptions(updateType)
                )
            }
        }

        // Observe the lifecycle of all fragments
        supportFragmentManager.registerFragmentLifecycleCallbacks(connectivityObserver, true)

        // Save for later
        eventNavigator = EventNavigatorImpl(this, configBridge)

        // Store the app name as analytics user property
        viewModel.analytics.setUserProperty(
            "app_name",
            getString(R.string.app_name),
            listOf(Analytics.Provider.FIREBASE)
        )

        // Ask for `notification` permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Runtime notification permission only exists from Android 13 on, so older versions
            // skip the request.
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        // Restore the startup state, or continue with the one already known
        viewModel.startupState.let { state ->
            if (state == null) {
                // Fetch the startup details
                viewModel.restoreStartupEvent(intent) { handleStartupState(it) }
            } else {
                // Continue
                handleStartupState(state)
            }
        }
    }

    /**
     * Must run after setContentView, since it sets the graph on the NavHostFragment's controller.
     * Observers are registered only after setGraph, so none of them navigates before a graph
     * exists.
     */
    fun handleStartupState(state: StartupState) {
        // Get the navigator
        val nav = navController

        // Inflate the main nav graph
        val graph = nav.navInflater.inflate(R.navigation.main_nav_graph)

        // Stays null unless the state is an event app, so only the timeline start destination gets
        // arguments.
        var bundle: Bundle? = null

        // Set the correct start destination
        graph.setStartDestination(
            when (state) {
                StartupState.Unknown -> {
                    R.id.eventsListFragment
                }
                StartupState.Other -> {
                    R.id.events_overview
                }
                is StartupState.EventApp -> {
                    bundle = Bundle()
                    // Passed to setGraph as the start destination's arguments, so the timeline
                    // opens for that event.
                    bundle.putLong("event_id", state.event.id)

                    R.id.timeline
                }
            }
        )

        // Update the navigation graph with the start destination
        nav.setGraph(graph, bundle)

        // Delivers the current event on subscription, so the bottom bar is built right after the
        // graph is set.
        AppConfig.currentEvent.observe(this) { setupBottomNavigation(it) }

        SnackbarEvents.messages.observe(this) { message ->
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply {
                // The snackbar sits above the bottom bar only when isBottomNavVisible is true.
                if (isBottomNavVisible()) {
                    anchorView = binding.bottomNav
                }
            }.show()
        }

        // Follow toggles the user confirmed
        viewModel.followFlow.observe(this) { participant ->
            viewModel.toggleFollow(participant)
        }

        LoadingFlow.requests.observe(this) {
            viewModel.refresh()
        }

        viewModel.eventsFlow.observe(this) { event ->
            // Load the event again
            viewModel.loadEvent(event)
        }

        // Keeps the source active
        viewModel.favouritesFlow.observe(this) { }

        // Response to dismiss requests
        viewModel.dismissFlow.observe(this) {
            viewModel.restoreEvent()
        }

        viewModel.refreshFlow.observe(this) {
            viewModel.restoreSession()
        }

        // GPS tracking was enabled. Ask for background location permission
        viewModel.gpsTrackingEnabled.observe(this) {
            if (it) eventNavigator.toLocationPermission()
        }

        // participantsState is observed here, at the next observer and again further down; every
        // emission reaches all three.
        viewModel.participantsState.observe(this) { participantsState ->
            compareSharedViewModel.setParticipantsState(participantsState)
        }

        // Update for compare selection and current following
        viewModel.participantsState.observe(this) {
            compareSharedViewModel.setFollowing(it)
        }

        viewModel.notificationsFlow.observe(this) {
            eventNavigator.toNotifications()
        }

        viewModel.loadingFlow.observe(this) { loading ->
            binding.loadingOverlay.isVisible = loading
        }

        viewModel.eventState.observe(this) { event ->
            if (event != null) {
                binding.fab.show()
            } else {
                binding.fab.hide()
            }
        }

        viewModel.destinationFlow.observe(this) { destinationId ->
            navController.navigate(destinationId)
        }

        viewModel.navigationVisible.observe(this) { binding.bottomNav.isVisible = it }
        // Each of these observers hands its value to a MainActivityCallback built with this
        // activity and a number; what the number selects is decided inside that class.
        viewModel.onboardingPart.observe(this, MainActivityCallback(this, 6)::invoke)
        viewModel.showNewsletter.observe(this, MainActivityCallback(this, 5)::invoke)
        viewModel.profile.observe(this, MainActivityCallback(this, 8)::invoke)
        viewModel.error.observe(this, MainActivityCallback(this, 9)::invoke)
        // dismissFlow also has an observer above that calls restoreEvent; this one ignores null
        // values.
        viewModel.dismissFlow.observe(this) { it?.let(MainActivityCallback(this, 11)::invoke) }
        viewModel.participantToOpen.observe(this, MainActivityCallback(this, 12)::invoke)
        viewModel.participantsState.observe(this, MainActivityCallback(this, 14)::invoke)

        // We've finished this step, hide the loading indicator
        binding.loadingOverlay.isVisible = false

        // Start with opening the deeplink intent
        val deeplink = IntentCompat.getParcelableExtra(intent, "extra_deep_link", Uri::class.java)

        if (deeplink != null) {
            // Only navigate when the graph knows the deep link
            if (navController.graph.hasDeepLink(deeplink)) {
                navController.navigate(deeplink)
            }
        } else {
            intent.extras?.let { b ->
                val notificationId = b.getString("notification_id")?.toLongOrNull() ?: -1

                // Grab the legacy category
                val category = b.getString("category")

                when {
                    // A "category" extra selects the string-based format; an unknown category
                    // triggers no action.
                    category != null -> {
                        // Parse the participant if one was passed
                        val participant = b.getString("participant")?.let {
                            // An absent participant extra leaves participant null, and each
                            // category that needs one then does nothing.
                            this.moshi.adapter(Participant::class.java).fromJson(it)
                        }

                        // Grab the article
                        val articleId = b.getString("article_id")?.toLongOrNull()

                        // Trigger the proper action
                        when (category) {
                            "official_results" -> {
                                viewModel.onNotificationAction(
                                    notificationId,
                                    NotificationAction.OfficialResults
                                )
                            }
                            "participant_finished" -> {
                                participant?.let { p ->
                                    viewModel.onNotificationAction(
                                        notificationId,
                                        NotificationAction.Finished(p.id)
                                    )
                                }
                            }
                            "article" -> {
                                articleId?.let { id ->
                                    viewModel.onNotificationAction(
                                        notificationId,
                                        NotificationAction.Article(id)
                                    )
                                }
                            }
                            "participant_started" -> {
                                // Both started and passed categories produce the same Passed
                                // action with the participant and event IDs.
                                participant?.let { p ->
                                    viewModel.onNotificationAction(
                                        notificationId,
                                        NotificationAction.Passed(p.id, p.eventId)
                                    )
                                }
                            }
                            "participant_passed" -> {
                                participant?.let { p ->
                                    viewModel.onNotificationAction(
                                        notificationId,
                                        NotificationAction.Passed(p.id, p.eventId)
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        // Without a category, a NotificationAction parcelable is read instead; if
                        // it is missing, no action runs.
                        val action = BundleCompat.getParcelable(
                            b,
                            "extra_notification_action",
                            NotificationAction::class.java
                        )

                        action?.let { viewModel.onNotificationAction(notificationId, it) }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Paired with the add in onResume, so the listener is attached only while the activity is
        // resumed.
        navController.removeOnDestinationChangedListener(destinationChangedListener)

        // Release the exposed activity
        MainActivityHolder.activity = null
    }

    override fun onResume() {
        super.onResume()

        if (updateType == AppUpdateType.IMMEDIATE) {
            // When the user returns while an immediate update is already running, the update
            // screen is shown again.
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        intentLauncher,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                    )
                }
            }
        }

        // Runs on every resume, including the first one after onCreate.
        viewModel.restoreSession()

        // Notification settings are synced only while an event is active
        if (AppConfig.isEventActive()) {
            // Passes the system notification manager so the view model can read the current
            // notification settings.
            viewModel.syncNotificationSettings(NotificationManagerCompat.from(this))
        }

        navController.addOnDestinationChangedListener(destinationChangedListener)

        // Expose the activity while it is resumed
        MainActivityHolder.activity = this
    }

    override fun onDestroy() {
        super.onDestroy()

        if (updateType == FLEXIBLE_UPDATE_TYPE) {
            appUpdateManager.unregisterListener(installStateListener)
        }

        // Matches the registration in onCreate, so the observer stops receiving fragment events
        // from this activity.
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(connectivityObserver)
    }
}
