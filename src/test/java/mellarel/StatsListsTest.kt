/*
 * Renders MellaRelStatsAdapter and SplitsAdapter in a RecyclerView inside a bare Robolectric
 * activity and reads back row texts, view types and progress. Legs are timed in minutes from a
 * fixed start. Splits are two 5 km entries, so the expected distance, duration and pace strings
 * follow from those numbers.
 */
package mellarel

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.TestApp
import com.mylaps.eventapp.quadcitiesmarathon.R
import java.time.Duration
import java.time.Instant
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Split
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportSplits
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import splits.SplitsAdapter

/** The multisport stats list (legs and change-overs) and the splits list, each shown in a RecyclerView. */
@RunWith(RobolectricTestRunner::class)
class StatsListsTest {
    @get:Rule
    val app = TestApp()

    /**
     * Leg offsets are added to a start three hours back, so every leg here, up to 91 minutes,
     * begins in the past.
     */
    private val start: Instant = Instant.now().minus(Duration.ofHours(3))
    /**
     * Each split covers 5000 m; 25 minutes over 5 km gives the 5:00 /km pace checked below.
     */
    private val splits = listOf(Split("5 km", 5000.0, Duration.ofMinutes(25), 49.6f), Split("10 km", 5000.0, Duration.ofMinutes(26), 100f))

    /**
     * from and to are minutes after start. A null to leaves the leg without an end time, and every
     * leg covers 10,000 m.
     */
    private fun leg(sport: Sport, from: Long, to: Long?) = MellaRelStatsItem(sport, 10_000.0, start.plusSeconds(from * 60), to?.let { start.plusSeconds(it * 60) })

    private fun show(submit: (ComponentActivity) -> RecyclerView.Adapter<*>): RecyclerView {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = submit(activity) }
        activity.setContentView(list)
        // Runs the main looper for 100 ms so the list is laid out and its rows are bound before
        // the test reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list
    }

    /**
     * row is a child index, so only rows that have been laid out can be read.
     */
    private fun RecyclerView.text(row: Int, id: Int) = getChildAt(row).findViewById<TextView>(id).text.toString()
    private fun RecyclerView.types() = (0 until adapter!!.itemCount).map { adapter!!.getItemViewType(it) }

    @Test
    fun oneLegShowsOneRow() {
        val list = show { MellaRelStatsAdapter(it).apply { submitItems(listOf(leg(Sport.RUNNING, 0, 60)), RaceState.AFTER, null) } }
        assertEquals(1, list.adapter!!.itemCount)
        // A leg from minute 0 to minute 60 over 10,000 m shows as 10.00 km and 1:00:00.
        assertEquals(listOf("10.00 km", "1:00:00"), listOf(list.text(0, R.id.distance), list.text(0, R.id.duration)))
    }

    @Test
    fun threeLegsGetTwoChangeOversThatRunWhileDuring() {
        val legs = listOf(leg(Sport.SWIMMING, 0, 30), leg(Sport.CYCLING, 32, 90), leg(Sport.RUNNING, 91, null))
        val list = show { MellaRelStatsAdapter(it).apply { submitItems(legs, RaceState.DURING, null) } }
        // Three legs get a change-over row between each pair, so the list has 3 + 2 = 5 rows.
        assertEquals(5, list.adapter!!.itemCount)
        // The first change-over runs from the end of the swim (minute 30) to the start of the ride
        // (minute 32), which is 2:00.
        assertEquals("2:00", list.text(1, R.id.duration))
        // The text is cleared, so a later 2:00 can only come from the row writing its duration
        // again while the race is DURING, not from the first bind.
        list.getChildAt(1).findViewById<TextView>(R.id.duration).text = ""
        Thread.sleep(1200) // whenStateAtLeast waits on kotlinx's own (wall-clock) timer, not the looper's
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2:00", list.text(1, R.id.duration))
    }

    @Test
    fun oneSportListsOnlyItsSplits() {
        val list = show { SplitsAdapter().apply { submitSplits(listOf(SportSplits(Sport.RUNNING, null, splits)), null) } }
        // With a single sport, no extra rows are added, and each split is one row of view type 1.
        assertEquals(listOf(1, 1), list.types())
        assertEquals(listOf("5 km", "5:00 /km", "0:25:00"), listOf(R.id.splitName, R.id.pace, R.id.splitDuration).map { list.text(0, it) })
        // The split's 49.6 progress shows as 50 on the bar.
        assertEquals(50, list.getChildAt(0).findViewById<ProgressBar>(R.id.progressBar).progress)
    }

    @Test
    fun twoSportsGetHeaderSeparatorAndSplits() {
        val list = show { SplitsAdapter().apply { submitSplits(listOf(SportSplits(Sport.CYCLING, Duration.ofSeconds(90), splits), SportSplits(Sport.RUNNING, null, splits)), null) } }
        // Each sport adds a type-2 row, which carries the transition time, then a type-0 row, then
        // one type-1 row per split.
        assertEquals(listOf(2, 0, 1, 1, 2, 0, 1, 1), list.types())
        assertEquals("Transition 1:30", list.text(0, R.id.time))
        // The second sport has no transition duration, so the time view on its type-2 row
        // (position 4) is hidden.
        assertEquals(View.GONE, list.getChildAt(4).findViewById<View>(R.id.time).visibility)
    }
}
