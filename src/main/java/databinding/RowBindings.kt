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

abstract class RowBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

class ItemMultisportStatsBinding(v: View) : RowBinding(v) {
    val icon: ImageView = v.findViewById(R.id.icon)
    val distance: TextView = v.findViewById(R.id.distance)
    val duration: TextView = v.findViewById(R.id.duration)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemMultisportStatsBinding(inflater.inflate(R.layout.item_multisport_stats, parent, attach))
    }
}

class ItemSplitBinding(v: View) : RowBinding(v) {
    val splitName: TextView = v.findViewById(R.id.splitName)
    val pace: TextView = v.findViewById(R.id.pace)
    val splitDuration: TextView = v.findViewById(R.id.splitDuration)
    val progressBar: ProgressBar = v.findViewById(R.id.progressBar)

    companion object {
        @JvmStatic
        fun bind(v: View) = ItemSplitBinding(v)
    }
}

class ItemSplitHeaderBinding(v: View) : RowBinding(v) {
    companion object {
        @JvmStatic
        fun bind(v: View) = ItemSplitHeaderBinding(v)
    }
}

class ItemSportTransitionBinding(v: View) : RowBinding(v) {
    val icon: ImageView = v.findViewById(R.id.icon)
    val line: View = v.findViewById(R.id.line)
    val time: TextView = v.findViewById(R.id.time)

    companion object {
        @JvmStatic
        fun bind(v: View) = ItemSportTransitionBinding(v)
    }
}

class ItemReplayPassingBinding(v: View) : RowBinding(v) {
    val progress: DonutProgress = v.findViewById(R.id.progress)
    val image: ImageView = v.findViewById(R.id.image)
    val statusText: TextView = v.findViewById(R.id.statusText)
    val timeText: TextView = v.findViewById(R.id.timeText)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemReplayPassingBinding(inflater.inflate(R.layout.item_replay_passing, parent, attach))
    }
}
