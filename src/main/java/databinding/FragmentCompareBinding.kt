/*
 * Looks up the compare layout's views once, in the constructor, and keeps them in public fields.
 * bind is a static shortcut to the constructor for Java callers.
 */
package databinding

import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.components.EventActionButton

/** View binding of layout fragment_compare. */
class FragmentCompareBinding(private val root: View) : ViewBinding {
    @JvmField val map: FragmentContainerView = root.findViewById(R.id.map)
    @JvmField val actionButton: EventActionButton = root.findViewById(R.id.actionButton)
    @JvmField val button: View = root.findViewById(R.id.button)
    /** The map's view, where routes are drawn. */
    @JvmField val mapView: View = map
    @JvmField val raceReplayCard: View = root.findViewById(R.id.raceReplayCard)

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentCompareBinding(view)
    }
}
