package config

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.MutableLiveData
import common.AppGlobals
import nu.veldezo.event_core.data.model.Event
import org.koin.core.context.GlobalContext

/** App-wide settings and state read across the app. */
object AppConfig {
    const val LOAD_RESULTS_INCREMENTAL_FINISHED = "load_results_incremental_finished"

    /** Root of the user API; the event API lives under v1/. Tests and the start command point it at the local server. */
    @JvmStatic
    var baseUrl: String = System.getProperty("app.server.url") ?: "https://api.service.example/"

    @JvmStatic
    val apiUrl: String
        get() = baseUrl + "v1/"

    /** The device's identifier, sent as the user of anonymous requests. */
    @JvmStatic
    fun userId(): String? = AppGlobals.shouldBackupPreferences.getString("unique_identifier", null)

    @JvmStatic
    fun isDemo(): Boolean = false

    /** The event the app shows now; null until one is chosen. */
    @JvmField
    val currentEvent = MutableLiveData<Event?>(null)

    @JvmField
    val eventProvider = EventProvider { currentEvent.value }

    fun interface EventProvider {
        fun currentEvent(): Event?
    }

    val event: MutableLiveData<Event?> get() = currentEvent

    fun eventName(): String = currentEvent.value?.name ?: ""

    @JvmStatic
    fun isEventActive(): Boolean = currentEvent.value != null

    /** Whether event notifications and the newsletter can be subscribed to: an event is loaded. */
    @JvmStatic
    fun canSubscribe(): Boolean = isEventActive()

    /** Whether the app's event is loaded, so event-bound work such as the profile setup submit can run. */
    @JvmStatic
    fun isReady(): Boolean = isEventActive()

    @JvmStatic
    fun getEventId(): Long? = currentEvent.value?.id

    /** The current event's primary colour, else the app's own. */
    @JvmStatic
    fun primaryColor(): Int =
        currentEvent.value?.colorPrimary?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: DEFAULT_PRIMARY_COLOR

    @JvmStatic
    fun getThemeColor(): Int = primaryColor()

    /** The event onboarding (role, then profile setup) runs only inside an event. */
    @JvmStatic
    fun isOnboardingEnabled(): Boolean = isEventActive()

    @JvmStatic
    fun primaryColorList(): ColorStateList = ColorStateList.valueOf(primaryColor())

    /** Tint of progress indicators: the primary colour. */
    @JvmStatic
    fun getTintList(): ColorStateList = primaryColorList()

    /** Tint of dialog icons: the primary colour. */
    @JvmStatic
    fun getTintColor(): Int = primaryColor()

    @JvmStatic
    fun rippleColorList(): ColorStateList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(primaryColor(), 0x33))

    /** Whether an event is open: the screens then show the event's actions and colours. */
    @JvmStatic
    fun isEnabled(): Boolean = isEventActive()

    @JvmStatic
    fun iconTint(): ColorStateList = primaryColorList()

    @JvmStatic
    fun textColor(): Int = primaryColor()

    /** Tint of the screens' action icons: the primary colour. */
    @JvmStatic
    fun getPrimaryTint(): ColorStateList = primaryColorList()

    @JvmStatic
    fun primaryTintList(): ColorStateList = primaryColorList()

    @JvmStatic
    fun primaryTint(): ColorStateList = primaryColorList()

    @JvmStatic
    fun tintList(): ColorStateList = primaryColorList()

    @JvmStatic
    fun secondaryTint(): ColorStateList = ColorStateList.valueOf(accentColor())

    @JvmStatic
    fun primaryTextColor(): Int = primaryColor()

    @JvmStatic
    fun getAccentColor(): Int = accentColor()

    @JvmStatic
    fun getPrimaryColor(): Int = primaryColor()

    /** The current event's secondary colour, else the primary one. */
    @JvmStatic
    fun accentColor(): Int =
        currentEvent.value?.colorSecondary?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: primaryColor()

    /** The installed app's version name. */
    @JvmStatic
    fun currentVersion(): String = GlobalContext.get().get<AppVersionInfo>().versionName

    /** Now, in epoch milliseconds (explore stamps its shortcut refresh with it). */
    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()

    private const val DEFAULT_PRIMARY_COLOR = 0xFF1565C0.toInt()
}
