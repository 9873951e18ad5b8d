/*
 * Launches MainActivity with a startup_state extra that holds StartupState.Unknown as Moshi JSON.
 * It then alternates idling the main looper with 50 ms sleeps until more than one visible text
 * appears or 100 rounds pass. It prints the current destination's resource entry name and those
 * texts, draws the window's decor view into a bitmap and writes it to target/start-screenshot.png.
 * Native graphics mode gives the drawing real pixels.
 */
package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di.TestApp
import common.AppGlobals
import java.io.File
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): serves the stub data, launches MainActivity as the launcher does
 * for a first start, prints the destination shown with its visible texts and writes a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val app = TestApp()

    @Test
    fun start() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("startup_state", AppGlobals.moshi.adapter(StartupState::class.java).toJson(StartupState.Unknown))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        var texts = emptyList<String>()
        // At most 100 rounds of 50 ms, about 5 seconds of sleep; texts keeps the last result
        // either way, and running out of rounds does not fail the test.
        for (attempt in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = visibleTexts(root)
            // Stops once two or more texts are visible; a screen with one text or none keeps the
            // loop waiting.
            if (texts.size > 1) break
            Thread.sleep(50)
        }
        // !! throws if there is still no destination after the waiting loop.
        val destination = activity.navController.currentDestination!!
        println("Destination: " + activity.resources.getResourceEntryName(destination.id))
        texts.forEach { println("  " + it) }

        // Lays the root out again at its current size before drawing; a width or height of 0 would
        // make createBitmap throw.
        root.layout(0, 0, root.width, root.height)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working folder, and mkdirs creates target when it is absent.
        val file = File("target/start-screenshot.png").also { it.parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }

    /**
     * Walks depth-first in child order: a view that is not shown prunes its whole subtree, each
     * TextView (buttons included) adds its non-blank text, and other leaf views add nothing.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
