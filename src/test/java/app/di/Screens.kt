package app.di

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.test.core.app.ApplicationProvider
import app.auth2.EmailLoginCall
import androidx.lifecycle.Observer
import common.AppGlobals
import config.AppConfig
import nu.veldezo.event_core.data.model.Event
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** One round of the main looper: [step] of clock, or (null) only what is due now. */
private fun runLooper(step: Duration?) = shadowOf(Looper.getMainLooper()).run { if (step == null) idle() else idleFor(step) }

/** Runs the main looper until [done], [pause] ms apart so server calls and Room on other threads get time; fails after [timeout] ms. */
fun idle(step: Duration? = null, pause: Long = 20, timeout: Long = 20_000, done: () -> Boolean = { true }) {
    val end = System.currentTimeMillis() + timeout
    do {
        runLooper(step)
        if (done()) return
        Thread.sleep(pause)
    } while (System.currentTimeMillis() < end)
    throw AssertionError("timed out")
}

/** Like [idle], but asks [done] first: nothing runs when it already holds. */
fun waitUntil(step: Duration? = null, pause: Long = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        runLooper(step)
        Thread.sleep(pause)
    }
}

/** Screens not in the build: a blank stand-in takes their place. */
object StandIns : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { DialogFragment() }
}

/**
 * Starts MainActivity with [state] as its startup_state (none if null), [factory] making its fragments, and [wait]s for its
 * navigation graph and, on an event start, for the start's reload of that event (set after the startup state's own copy).
 */
fun launchMain(
    state: StartupState?,
    factory: FragmentFactory? = null,
    wait: (() -> Boolean) -> Unit = { idle(done = it) },
    extras: Intent.() -> Unit = {},
): ActivityController<MainActivity> {
    val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).apply(extras)
    state?.let { intent.putExtra("startup_state", AppGlobals.moshi.adapter(StartupState::class.java).toJson(it)) }
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
    factory?.let { controller.get().supportFragmentManager.fragmentFactory = it }
    val events = mutableListOf<Event?>()
    val record = Observer<Event?> { events += it }
    AppConfig.currentEvent.observeForever(record)
    events.clear()
    controller.setup()
    wait { controller.get().navController.currentDestination != null && (state !is StartupState.EventApp || events.count { it != null } >= 2) }
    AppConfig.currentEvent.removeObserver(record)
    return controller
}

/** The screen the navigation host shows. */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> MainActivity.currentFragment(): T =
    supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as T

fun View.hasText(text: String): Boolean =
    (this is TextView && this.text.toString() == text) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) })

/** Signs in the stub server's runner. */
fun signIn() = runBlocking { EmailLoginCall(GlobalContext.get().get(), "runner@example.com", "secret123")() }
