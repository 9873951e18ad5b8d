/*
 * Binds a transition row by finding its duration text under the row view. The static inflate
 * builds the row from its layout.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mylaps.eventapp.quadcitiesmarathon.R
import databinding.RowBinding

/** View binding of item_multisport_stats_transition: the change-over time between two legs. */
class ItemMultisportStatsTransitionBinding(view: View) : RowBinding(view) {
    val duration: TextView = view.findViewById(R.id.duration)

    companion object {
        // attach goes straight to LayoutInflater.inflate. When it is true, the returned view is
        // parent, so duration is searched under parent rather than under the row alone.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemMultisportStatsTransitionBinding(inflater.inflate(R.layout.item_multisport_stats_transition, parent, attach))
    }
}
