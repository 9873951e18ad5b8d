/*
 * Checks two ways MainActivity reaches screens outside the bottom bar: a 503 network error that
 * routes to the circuit-breaker dialog, and a notification intent that opens a stored article.
 * Helpers launch with optional intent extras, read the current nav destination, and collect every
 * TextView text under a view, so dialogs and screens can be searched by their visible strings. The
 * article row is written into the database before launch, so it is present when the intent is
 * handled.
 */
package nu.veldezo.event_core.feature.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.TestApp
import app.di.idle
import app.di.launchMain
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import nu.veldezo.event_core.data.db.EventDatabase
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment
import nu.veldezo.shared.data.model.NetworkError
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The circuit-breaker dialog and the article screen, reached as the running app reaches them. */
@RunWith(RobolectricTestRunner::class)
class ArticleAndCircuitBreakerTest {
    @get:Rule
    val app = TestApp()

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        AppConfig.currentEvent.value = null
    }

    private fun launch(extras: Intent.() -> Unit = {}) {
        controller = launchMain(StartupState.Unknown, extras = extras)
    }

    private fun destination() = activity.navController.currentDestination?.id

    private fun View.texts(): List<String> =
        if (this is TextView) listOf(text.toString()) else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else emptyList()

    @Test
    fun circuitBreakerErrorOpensCountdownDialogThatClosesWhenFinished() {
        launch()
        // Setting the error with a 503 status directly on the view model is enough to route to the
        // dialog.
        activity.viewModel.error.value = NetworkError(statusCode = 503)
        idle { destination() == R.id.circuitBreakerDialogFragment }
        // Matches one minute digit and two second digits, such as 1:05, so the check holds
        // whatever time is left when it runs.
        val countdown = Regex("The service is busy right now\\. It will be back in \\d:\\d\\d\\.")
        idle { ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.any { countdown.matches(it) } == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.window!!.decorView.texts().contains("Service paused"))
        // The dialog fragment sits in the child fragment manager of a top-level fragment, so one
        // level of children is searched. single() requires exactly one.
        val fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CircuitBreakerDialogFragment>().single()
        // The countdown's last step: finish turns true.
        fragment.viewModel.finish.value = true
        // Once finish is true the dialog destination is left and the dialog window is dismissed.
        idle { destination() != R.id.circuitBreakerDialogFragment }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun articleNotificationOpensTheStoredArticle() {
        // The cast gives access to the open helper for raw SQL.
        val db = app.module.databaseProvider.get() as EventDatabase
        // Bound arguments in the listed column order, eleven values for eleven placeholders.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO article (id, type, image_url, title, subtitle, contents, btn_text, btn_url, published_from, featured, sponsored) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any?>(42L, "news", null, "Course change", "Mile 12", "The course now turns at the bridge.", null, null, "2025-05-25T07:00:00Z", 0, 0),
        )
        // The article id travels as a string extra, while the row was written with a numeric id.
        launch { putExtra("category", "article"); putExtra("article_id", "42"); putExtra("notification_id", "9") }
        // Waits for both the article destination and its title, because the title appears only
        // after the row is read.
        idle { destination() == R.id.articleFragment && activity.window.decorView.texts().contains("Course change") }
        assertTrue(activity.window.decorView.texts().containsAll(listOf("Mile 12", "The course now turns at the bridge.")))
    }
}
