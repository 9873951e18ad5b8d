// View bindings of the multisport stats, splits and replay passing rows.
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.github.lzyzsd.circleprogress.DonutProgress
import com.mylaps.eventapp.quadcitiesmarathon.R

/**
 * Common base, so each row binding gets getRoot from the view it was built with, whether that view
 * came from inflate or from bind.
 */
abstract class RowBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * Finds the icon, distance and duration while constructing, so the view must already contain those
 * ids.
 */
class ItemMultisportStatsBinding(view: View) : RowBinding(view) {
    val icon: ImageView = view.findViewById(R.id.icon)
    val distance: TextView = view.findViewById(R.id.distance)
    val duration: TextView = view.findViewById(R.id.duration)

    companion object {
        // @JvmStatic lets Java call inflate directly instead of through Companion; parent may be
        // null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemMultisportStatsBinding(inflater.inflate(R.layout.item_multisport_stats, parent, attach))
    }
}

/**
 * Built from an already-inflated split row through bind; its name, pace, duration and progress bar
 * are all found at once.
 */
class ItemSplitBinding(view: View) : RowBinding(view) {
    val splitName: TextView = view.findViewById(R.id.splitName)
    val pace: TextView = view.findViewById(R.id.pace)
    val splitDuration: TextView = view.findViewById(R.id.splitDuration)
    val progressBar: ProgressBar = view.findViewById(R.id.progressBar)

    companion object {
        @JvmStatic
        fun bind(view: View) = ItemSplitBinding(view)
    }
}

/**
 * Exposes nothing but the root, since the header row has no views this binding needs to reach.
 */
class ItemSplitHeaderBinding(view: View) : RowBinding(view) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ItemSplitHeaderBinding(view)
    }
}

/**
 * Transition row: its icon, connecting line and time, each found during construction.
 */
class ItemSportTransitionBinding(view: View) : RowBinding(view) {
    val icon: ImageView = view.findViewById(R.id.icon)
    val line: View = view.findViewById(R.id.line)
    val time: TextView = view.findViewById(R.id.time)

    companion object {
        @JvmStatic
        fun bind(view: View) = ItemSportTransitionBinding(view)
    }
}

/**
 * Passing row with a DonutProgress ring, an image, and status and time texts; like the stats row,
 * it is created through inflate.
 */
class ItemReplayPassingBinding(view: View) : RowBinding(view) {
    val progress: DonutProgress = view.findViewById(R.id.progress)
    val image: ImageView = view.findViewById(R.id.image)
    val statusText: TextView = view.findViewById(R.id.statusText)
    val timeText: TextView = view.findViewById(R.id.timeText)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemReplayPassingBinding(inflater.inflate(R.layout.item_replay_passing, parent, attach))
    }
}
