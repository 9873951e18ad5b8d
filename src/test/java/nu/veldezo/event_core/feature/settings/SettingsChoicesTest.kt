/*
 * Runs the settings screens of the profile area in a launched MainActivity against the stub
 * server. The tests cover the settings list, the appearance and unit popups, the edit-profile
 * country and gender choices, and the development feature list. launch signs in, refreshes the
 * cached profile, matches the server's event features to the local event and starts the activity
 * with a fragment factory that falls back to plain dialog fragments. Popup choices are picked by
 * finding the newest ListView among the window manager's root views, because popups are separate
 * windows. tearDown restores the night mode, the development flag and the current event, which are
 * static and would otherwise carry into other tests.
 */
package nu.veldezo.event_core.feature.settings

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.CheckedTextView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import app.di.TestApp
import app.di.currentFragment
import app.di.hasText
import app.di.idle
import app.di.launchMain
import app.di.signIn
import app.repository.ProfileRepository
import app.settings.SettingsAdapter
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import common.AppGlobals
import config.AppConfig
import config.BuildFlags
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.global.Feature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import settingslist.SettingsButtonItem
import settingslist.SettingsHeaderItem
import settingslist.SettingsSwitchItem

/** The settings list and its popup choices (appearance, units, edit-profile country and gender), run from the profile tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsChoicesTest {
    /**
     * The rule provides the module's repositories and the stub server whose POST bodies posted
     * reads.
     */
    @get:Rule
    val app = TestApp()

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        // The controller is still unset if the test failed before launch, so destroy only runs
        // once it has been set.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        AppConfig.currentEvent.value = null
        // Night mode and the development flag are process-wide statics, so each goes back to its
        // default.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        BuildFlags.development = false
    }

    /**
     * A fragment class the default factory fails to build becomes an empty DialogFragment, so such
     * a screen does not stop the launch.
     */
    private object StandIns : FragmentFactory() {
        /**
         * runCatching catches any exception from the default instantiate, not only a missing
         * class.
         */
        override fun instantiate(loader: ClassLoader, name: String): Fragment = runCatching { super.instantiate(loader, name) }.getOrElse { DialogFragment() }
    }

    private fun launch() {
        signIn()
        // Refreshing before launch puts the profile into the local cache that the edit screens
        // read.
        runBlocking { (app.module.profileRepositoryProvider.get() as ProfileRepository).refreshProfile() }
        val event = Event(id = 105, name = "Marathon", state = "LIVE", features = listOf(Feature.LIVE_TRACKING, Feature.PROFILE))
        // The start loads the current event again: the server's has the same features.
        app.server.setEventField(105, "features", event.features.map { it.name })
        // Passes the factory and this class's 100 ms idle to the launch.
        controller = launchMain(StartupState.EventApp(event), StandIns, { idle(it) })
    }

    /**
     * 100 ms steps, with the shared helper's other limits left as they are.
     */
    private fun idle(done: () -> Boolean = { true }) { idle(Duration.ofMillis(100), done = done) }

    private fun <T : Fragment> current(): T = activity.currentFragment()

    /**
     * Navigates and lets queued work run once before reading the new current fragment; the
     * returned type is unchecked.
     */
    private fun <T : Fragment> open(action: Int): T {
        activity.navController.navigate(action)
        idle()
        return current()
    }

    /** The settings screen once its list holds the About section. */
    private fun settings(): Pair<SettingsFragment, RecyclerView> {
        val settings = open<SettingsFragment>(R.id.action_profile_to_settingsFragment)
        val list = settings.requireView().findViewById<RecyclerView>(R.id.recycler)
        // The wait ends only once both the About row and the log-out row are in the list.
        idle { rows(list).any { it == SettingsButtonItem(null, SettingsButtonAction.ABOUT) } && rows(list).any { it == SettingsButtonItem(R.drawable.ic_logout, SettingsButtonAction.LOG_OUT) } }
        return settings to list
    }

    /**
     * The adapter's current list holds the items, not the views, so off-screen rows can be
     * searched too.
     */
    private fun rows(list: RecyclerView) = (list.adapter as SettingsAdapter).currentList

    /** The settings row of [action], scrolled to. */
    private fun row(list: RecyclerView, action: Any): TextView {
        // Button and switch rows are matched only by action, so one helper finds either kind.
        val position = rows(list).indexOfFirst { (it as? SettingsButtonItem)?.action == action || (it as? SettingsSwitchItem)?.action == action }
        list.scrollToPosition(position)
        // Scrolling first makes the row bind, so its view holder can be read.
        idle { list.findViewHolderForAdapterPosition(position) != null }
        // Each settings row's item view is itself a TextView.
        return list.findViewHolderForAdapterPosition(position)!!.itemView as TextView
    }

    /** Taps the settings row of [action], as the user scrolls to it and taps it. */
    private fun tap(list: RecyclerView, action: SettingsButtonAction) {
        row(list, action).performClick()
        idle()
    }

    /**
     * A depth-first search that returns the first view of the type, the root itself included.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** Picks [label] in the popup menu that is showing. */
    private fun choose(label: String) {
        idle()
        // WindowManagerGlobal's private mViews list holds the root view of each attached window.
        val roots = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        // The newest windows are searched first, so the popup's list is found rather than a list
        // in an older window.
        val menu = roots.reversed().firstNotNullOf { find(it, ListView::class.java) }
        // first throws when no item's text matches, which fails the test.
        val position = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == label }
        // Clicking by position runs the popup's item listener as a tap would.
        menu.performItemClick(null, position, menu.adapter.getItemId(position))
        idle()
    }

    /**
     * The values of key from each POST body sent to path, in request order, skipping bodies that
     * lack it.
     */
    private fun posted(path: String, key: String) = app.server.requests(path).filter { it.method() == "POST" }.mapNotNull { it.body()[key] }

    @Test
    fun theSettingsListShowsItsSectionsAndLabelsAndItsRowsDoTheirJobs() {
        launch()
        val (_, list) = settings()
        // There are four section headers in order; the development header is absent because the
        // flag is off.
        val headers = rows(list).filterIsInstance<SettingsHeaderItem>().map { it.title }
        assertEquals(listOf(R.string.settings_preferences, R.string.settings_notifications, R.string.settings_privacy, R.string.settings_about_this_app), headers)
        // Button actions in list order, from edit profile to about.
        val buttons = rows(list).filterIsInstance<SettingsButtonItem>().map { it.action }
        assertEquals(
            listOf(SettingsButtonAction.EDIT_PROFILE, SettingsButtonAction.LOG_OUT, SettingsButtonAction.APPEARANCE, SettingsButtonAction.UNITS, SettingsButtonAction.PRIVACY_POLICY,
                SettingsButtonAction.FEEDBACK, SettingsButtonAction.TERMS_OF_USE, SettingsButtonAction.ABOUT),
            buttons,
        )

        // The labels of a button row and a switch row.
        assertEquals(listOf("Privacy policy", "Private account"), listOf(row(list, SettingsButtonAction.PRIVACY_POLICY).text, row(list, SettingsSwitchAction.PRIVATE_ACCOUNT).text).map { it.toString() })

        // Feedback opens a dialog whose neutral button starts the mail intent.
        tap(list, SettingsButtonAction.FEEDBACK)
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        // The started activity is a chooser that wraps the mail intent.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:support@feedback.example", mail.dataString)

        // Privacy policy and terms of use open the current event's pages; about shows the app's name and version.
        for ((action, url) in listOf(SettingsButtonAction.PRIVACY_POLICY to "https://example.org/privacy", SettingsButtonAction.TERMS_OF_USE to "https://example.org/terms")) {
            // The row is found first, and the URLs are set on the current event before the tap, so
            // the tap reads them when it is clicked.
            val row = row(list, action)
            AppConfig.currentEvent.value = AppConfig.currentEvent.value!!.copy(privacyPolicyUrl = "https://example.org/privacy", termsConditionsUrl = "https://example.org/terms")
            row.performClick()
            val page = shadowOf(activity).nextStartedActivity
            // Each row opens ACTION_VIEW with its URL.
            assertEquals(Intent.ACTION_VIEW to url, page.action to page.dataString)
        }
        // About opens a dialog.
        tap(list, SettingsButtonAction.ABOUT)
        val about = ShadowDialog.getLatestDialog().window!!.decorView
        // The dialog's window shows the app name and the version text.
        assertTrue(about.hasText(activity.getString(R.string.app_name)) && about.hasText("Version 7.2"))
    }

    @Test
    fun anAppearanceChosenInThePopupIsSavedAppliedShownAndAppliedOnTheNextStart() {
        launch()
        // No activity is recreated for the new night mode: AppCompat's static list still holds
        // activities that earlier tests left, and Robolectric's recreate of those fails in its
        // looper (the mode itself is still set and checked).
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
        // The static AppCompat delegate list is cleared before the settings screen opens.
        val (_, list) = settings()
        tap(list, SettingsButtonAction.APPEARANCE)
        // Appearance navigates to its own destination.
        idle { activity.navController.currentDestination?.id == R.id.settingsAppearance }
        val screen = current<Fragment>()
        val value = screen.requireView().findViewById<TextView>(R.id.appearanceValue)
        // System default is shown before any choice is made.
        assertEquals("System default", value.text.toString())
        // Tapping the screen's root view opens the popup.
        screen.requireView().performClick()
        choose("Dark")
        // The mode is stored under dark_mode_setting; the default of -100 makes a missing key fail
        // the check.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppGlobals.defaultPreferences.getInt("dark_mode_setting", -100))
        // The mode is also applied at once as AppCompat's default.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The current fragment is looked up again, in case the screen was rebuilt.
        idle { current<Fragment>().view?.findViewById<TextView>(R.id.appearanceValue)?.text.toString() == "Dark" }

        // The next start of the app applies the saved appearance.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        (app.context as MyApplication).onCreate()
        // Resetting the mode and rerunning the application's onCreate shows that the start reads
        // the saved value.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun aUnitChosenInThePopupIsSavedAndShown() {
        launch()
        val (_, list) = settings()
        tap(list, SettingsButtonAction.UNITS)
        idle { activity.navController.currentDestination?.id == R.id.settingsUnits }
        // The units screen shows one row per unit in its own list.
        val units = current<Fragment>().requireView().findViewById<RecyclerView>(R.id.recycler)
        idle { units.findViewHolderForAdapterPosition(1) != null }
        fun shown(position: Int) = units.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(android.R.id.text2)?.text.toString()
        // Row 1 is distance, shown in kilometers by default.
        assertEquals("Kilometers", shown(1))
        units.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        choose("Miles")
        // The enum name MILES is stored under unit_distance.
        assertEquals("MILES", AppGlobals.defaultPreferences.getString("unit_distance", null))
        idle { shown(1) == "Miles" }
        // Changing distance leaves temperature, row 0, at Celsius.
        assertEquals("Celsius", shown(0))
    }

    @Test
    fun countryAndGenderShowTheStoredValueAndAChoiceIsSavedAndShown() {
        launch()
        // The edit-profile screen opens the country choice.
        open<Fragment>(R.id.action_profile_to_editProfile).requireView().findViewById<View>(R.id.openCountry).performClick()
        idle { activity.navController.currentDestination?.id == R.id.editProfileCountry }
        // Each screen shows the cached profile's value, or a placeholder to tap when it has none.
        val cached = runBlocking { (app.module.profileRepositoryProvider.get() as ProfileRepository).profileDao.getProfile()!! }
        var value = current<Fragment>().requireView().findViewById<TextView>(R.id.choiceValue)
        // A Locale with an empty language and the stored code as country gives the country's
        // display name, and Choose is shown when no code is stored.
        idle { value.text.toString() == (cached.nationality?.let { Locale("", it).displayCountry } ?: "Choose") }
        value.performClick()
        choose("Netherlands")
        idle { posted("/v1/profile", "country").isNotEmpty() }
        // The choice is posted to the profile as the code NL.
        assertEquals(listOf("NL"), posted("/v1/profile", "country"))
        assertEquals("Netherlands", value.text.toString())

        // Back to edit profile for the gender choice.
        activity.navController.popBackStack()
        idle()
        current<Fragment>().requireView().findViewById<View>(R.id.openGender).performClick()
        idle { activity.navController.currentDestination?.id == R.id.editProfileGender }
        value = current<Fragment>().requireView().findViewById(R.id.choiceValue)
        // translatedName is a string resource on the stored gender value.
        idle { value.text.toString() == (cached.gender?.let { activity.getString(it.translatedName) } ?: "Choose") }
        value.performClick()
        choose("Female")
        idle { posted("/v1/profile", "gender").isNotEmpty() }
        // Gender is posted in lower case.
        assertEquals(listOf("female"), posted("/v1/profile", "gender"))
        assertEquals("Female", value.text.toString())
    }

    @Test
    fun aDevelopmentBuildListsTheEventsFeaturesAndATapSwitchesOne() {
        // Set before launch so the settings list is built with the development section.
        BuildFlags.development = true
        launch()
        val (_, list) = settings()
        assertTrue(rows(list).contains(SettingsHeaderItem(R.string.settings_development)))
        // The features row appears only in the development section.
        tap(list, SettingsButtonAction.FEATURES)
        idle { activity.navController.currentDestination?.id == R.id.settingsFeatures }
        val features = current<Fragment>().requireView().findViewById<RecyclerView>(R.id.recycler)
        // Each feature row is a CheckedTextView, and the value is null until that row is bound.
        fun row(position: Int) = features.findViewHolderForAdapterPosition(position)?.itemView as CheckedTextView?
        idle { row(2) != null }
        // Features are listed in order; the two the event has are checked and RANKINGS is not.
        assertEquals(listOf("LIVE_TRACKING" to true, "PROFILE" to true, "RANKINGS" to false), (0..2).map { row(it)!!.text.toString() to row(it)!!.isChecked })
        row(2)!!.performClick()
        idle { row(2)?.isChecked == true }
        // The tap adds RANKINGS to the shared current event's features.
        assertTrue(Feature.RANKINGS in AppConfig.currentEvent.value!!.features)
    }
}
