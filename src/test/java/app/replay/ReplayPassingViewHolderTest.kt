/*
 * Binds a replay passing row through ReplayPassingViewHolder and reads back its status text, time
 * text and progress. The provider the tests use counts its calls and always returns 5000.0 with 25
 * minutes. The loop test runs ReplayPassingLoop on the main dispatcher with Robolectric's main
 * looper. There, advancing the looper's clock decides how many rebinds happen.
 */
package app.replay

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.di.TestApp
import databinding.ItemReplayPassingBinding
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.ReplayPassing
import nu.veldezo.event_core.data.model.TimingLoopType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The race replay's passing row: status text, progress ring (0-100) and time, rebound every second. */
@RunWith(RobolectricTestRunner::class)
class ReplayPassingViewHolderTest {
    @get:Rule
    val app = TestApp()

    private var binds = 0
    private lateinit var binding: ItemReplayPassingBinding

    private fun holder(): ReplayPassingViewHolder {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        binding = ItemReplayPassingBinding.inflate(activity.layoutInflater, null, false)
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = activity.lifecycle
        }
        // Each call to the provider raises binds, which the loop test counts; the last callback
        // does nothing.
        return ReplayPassingViewHolder(binding, owner, { binds++; 5000.0 to Duration.ofMinutes(25) }, {})
    }

    private suspend fun show(type: TimingLoopType, interval: Double): List<Any> {
        ReplayPassingViewHolder.bindPassing(holder(), ReplayPassing(type), interval)
        return listOf(binding.statusText.text.toString(), binding.timeText.text.toString(), binding.progress.progress)
    }

    @Test
    fun passingShowsDistanceRingAndTime() = runBlocking {
        // 5000 of 10000.0 gives 5.00 of 10.0 km and a ring of 50, and a split shows the time as
        // 25:00.
        assertEquals(listOf("5.00 of 10.0 km", "25:00", 50), show(TimingLoopType.SPLIT, 10_000.0))
        // A finish shows the total distance instead, with the time padded to hours, 0:25:00.
        assertEquals(listOf("Finished · 10.0 km", "0:25:00", 50), show(TimingLoopType.FINISH, 10_000.0))
        // With a total of 0.0 the ring stays at 0.
        assertEquals(0, show(TimingLoopType.SPLIT, 0.0)[2])
    }

    @Test
    fun loopRebindsEverySecond() {
        val loop = ReplayPassingLoop(holder(), ReplayPassing(TimingLoopType.SPLIT), 10_000.0)
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { with(loop) { start() } }
        // Runs only what is due now, so exactly the first bind has happened.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, binds)
        // Two more seconds of clock give two more binds, one per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(3, binds)
        // Cancelling the scope stops the loop from posting again after the test.
        scope.cancel()
    }
}
