package nu.veldezo.event_core.feature.plus.compare

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.di.TestApp
import app.di.currentFragment
import app.di.idle
import app.di.launchMain
import app.repository.CheckpointRepository
import com.github.lzyzsd.circleprogress.DonutProgress
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import java.time.Duration
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import racereplay.ReplaySliderListener

/** Compare and the race replay, inline and full screen, in the running app against the stub server (no map arrives). */
@RunWith(RobolectricTestRunner::class)
class CompareReplayTest {
    @get:Rule
    val app = TestApp()

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        AppConfig.currentEvent.value = null
    }

    private fun idle(done: () -> Boolean = { true }) { idle(Duration.ofMillis(100), timeout = 5000, done = done) }

    private fun <T : Fragment> screen(): T = activity.currentFragment()

    private fun destination() = activity.navController.currentDestination?.id

    private fun compare(): CompareFragment {
        activity.navController.navigate(R.id.action_global_compare, bundleOf("participantId" to 5002L, "raceId" to 501L))
        idle { destination() == R.id.compare && screen<CompareFragment>().getBinding().button.isEnabled }
        return screen()
    }

    @Test
    @Config(qualifiers = "w320dp")
    fun compareLeavesAndOpensTheReplayWhichPlaysSeeksFollowsAndGoesFullScreen() {
        app.start()
        runBlocking { (app.module.checkpointRepositoryProvider.get() as CheckpointRepository).run { syncParticipants(); followParticipant(5002, "2580") } }
        controller = launchMain(StartupState.EventApp(Event(id = 105, name = "Marathon", state = "LIVE")), wait = { idle(it) })
        val start = destination()
        // The compare screen left is detached: it has no context any more.
        val left = compare()
        left.getBinding().actionButton.performClick()
        idle { destination() == start && left.context == null }
        compare().getBinding().button.performClick()
        idle { destination() == R.id.raceReplayFragment && screen<RaceReplayFragment>().getBinding().participantList.childCount == 2 }

        // One row per followed participant of the race, in its compare colour; the replay runs to 5001's finish (3:13:57).
        val replay = screen<RaceReplayFragment>()
        val vm = replay.getViewModel()
        val controls = replay.getBinding().playbackControls
        val colours = (replay.compareSharedViewModel.value as CompareSharedViewModel).compareState.assignments
        val row = { id: Long -> replay.getBinding().participantList.getChildAt(vm.positions.value!!.indexOfFirst { it.participant.id == id }) }
        assertEquals(setOf(5001L, 5002L), colours.keys)
        colours.forEach { (id, colour) -> assertEquals(colour, (row(id).findViewById<ImageView>(R.id.image).background as ColorDrawable).color) }
        assertEquals(11637f, controls.slider.valueTo)
        // At 320dp the slider has a row of its own, the screen's width, to drag along.
        assertTrue(controls.slider.width > activity.resources.displayMetrics.widthPixels * 3 / 4)

        // Seeking to 5002's half-marathon passing puts its ring at 50 of 100.
        ReplaySliderListener(0, replay).onValueChange(controls.slider, 7608f, true)
        idle { row(5002).findViewById<DonutProgress>(R.id.progress).progress == 50 }

        // Play moves on by the speed (60x) each second and the rows follow; pause; next and previous set the speed.
        val time = { row(5001).findViewById<TextView>(R.id.timeText).text.toString() }
        val before = time()
        controls.playButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        controls.playButton.performClick()
        assertEquals(false, vm.playing.value)
        assertEquals(Duration.ofSeconds(7668), vm.elapsed.value)
        idle { time() != before }
        controls.nextButton.performClick()
        assertEquals(120, vm.speed.value)
        controls.previousButton.performClick()
        assertEquals(60, vm.speed.value)

        // Full screen shares the replay: a page selects and follows its participant; back returns at the same time, unselected.
        replay.getBinding().fullScreenButton.performClick()
        idle { destination() == R.id.raceReplayFullScreenFragment && screen<RaceReplayFullScreenFragment>().getBinding().participantPager.adapter?.itemCount == 2 }
        val full = screen<RaceReplayFullScreenFragment>()
        assertTrue(full.getViewModel() === vm)
        full.getBinding().participantPager.currentItem = 1
        idle { vm.selection.value == vm.positions.value!![1].participant && vm.target == vm.selection.value }
        full.getBinding().infoButton.performClick()
        idle { full.bottomSheetBehavior.state == 3 }
        full.getBinding().actionButton.performClick()
        idle { destination() == R.id.raceReplayFragment }
        assertEquals(Duration.ofSeconds(7668), vm.elapsed.value)
        assertEquals(null, vm.selection.value)
    }
}
