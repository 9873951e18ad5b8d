/*
 * Keeps process-wide state that init sets: the application context, the default and backup
 * preferences, and the Moshi instance. init also hands the default preferences to two other
 * preference holders. The lateinit fields throw until init runs, so every member that reads them
 * needs init first. The rest are static helpers for Java callers: null checks that throw, and lazy
 * lookups of a fragment's NavController, tracker and shared view model, resolved on first read.
 */
package common

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.squareup.moshi.Moshi
import nu.veldezo.sportid.data.model.AuthToken
import providers.DaggerProvider

/** Process-wide preferences and JSON, set once by the application at start. */
object AppGlobals {
    lateinit var defaultPreferences: SharedPreferences
    lateinit var shouldBackupPreferences: SharedPreferences
    lateinit var moshi: Moshi
    lateinit var appContext: Context

    @JvmStatic
    fun init(context: Context, moshi: Moshi) {
        // The application context is kept so this object does not hold an activity; the fallback
        // covers a null from it.
        appContext = context.applicationContext ?: context
        // This is the file name the platform uses for default shared preferences: the package name
        // plus _preferences, private to the app.
        defaultPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        shouldBackupPreferences = context.getSharedPreferences("backup_preferences", Context.MODE_PRIVATE)
        this.moshi = moshi
        // Both other holders get the same instance, so a write through any of them is seen by all.
        storage.AppPreferences.defaultPreferences = defaultPreferences
        prefs.Preferences.sharedPreferences = defaultPreferences
    }

    /** The signed-in user's token from prefs `token`, or null. */
    @JvmStatic
    fun currentToken(): AuthToken? =
        defaultPreferences.getString("token", null)?.let { moshi.adapter(AuthToken::class.java).fromJson(it) }

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun checkNotNullParameter(name: String, value: Any?) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }

    @JvmStatic
    fun checkNotNullExpressionValue(name: String, value: Any?) {
        if (value == null) throw NullPointerException("$name must not be null")
    }

    @JvmStatic
    fun provideDagger(fragment: Fragment): DaggerProvider = DaggerProvider(fragment)

    /**
     * checkParameter and checkParameterNotNull both forward to checkNotNullParameter, so the
     * message names the parameter.
     */
    @JvmStatic
    fun checkParameter(name: String, value: Any?) = checkNotNullParameter(name, value)

    @JvmStatic
    fun checkParameterNotNull(name: String, value: Any?) = checkNotNullParameter(name, value)

    /** The fragment's [tracking.EventTracker], made on first use. */
    @JvmStatic
    fun lazyTracker(fragment: Fragment) = lazy { tracking.EventTracker(appcore.Analytics(fragment)) }

    @JvmStatic
    fun checkValue(name: String, value: Any?) = checkNotNullExpressionValue(name, value)

    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }

    /** The fragment's NavController, looked up on first use. */
    @JvmStatic
    fun createLazy(fragment: Fragment) = lazy { NavHostFragment.findNavController(fragment) }

    @JvmStatic
    fun lazyNavController(fragment: Fragment): Lazy<NavController> =
        lazy { NavHostFragment.findNavController(fragment) }

    /** The profile setup's shared view model, kept by the profileSetup graph's back-stack entry. */
    @JvmStatic
    fun sharedViewModelLazy(fragment: Fragment) = lazy {
        // getBackStackEntry throws IllegalArgumentException if profileSetup is not on the back
        // stack, so this lazy must be read only from screens inside that graph.
        val entry = NavHostFragment.findNavController(fragment).getBackStackEntry(com.mylaps.eventapp.quadcitiesmarathon.R.id.profileSetup)
        // The store belongs to the graph entry, so every screen in that graph that reads this gets
        // the same ProfileSetupViewModel, and it lives until the graph is popped.
        androidx.lifecycle.ViewModelProvider(entry.viewModelStore, factories.ViewModelFactories.forFragment(fragment, entry.defaultViewModelProviderFactory),
            entry.defaultViewModelCreationExtras)[nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel::class.java]
    }

    @JvmStatic
    fun navigationHelper(fragment: Fragment) = delegates.NavigationHelper(fragment)

    /** The fragment's NavController, found on first use (saved events, selfie). */
    @JvmStatic
    fun navControllerLazyProperty(fragment: Fragment) = lazy { NavHostFragment.findNavController(fragment) }

    @JvmStatic
    fun throwUninitializedPropertyAccessException(name: String): Nothing = throwUninitialized(name)

    /**
     * The message matches Kotlin's own message for an unset lateinit property.
     */
    @JvmStatic
    fun throwUninitialized(name: String): Nothing = throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")

    @JvmStatic
    fun navControllerLazy(fragment: Fragment) = lazy { navigation.Navigator(NavHostFragment.findNavController(fragment)) }

    /** The fragment's NavController, found on first use. */
    @JvmStatic
    fun navigationLazy(fragment: Fragment) = lazy { NavHostFragment.findNavController(fragment) }

    /** The fragment's handle on the app's analytics. */
    @JvmStatic
    fun getAnalytics(fragment: Fragment): appcore.Analytics = appcore.Analytics(fragment)
}
