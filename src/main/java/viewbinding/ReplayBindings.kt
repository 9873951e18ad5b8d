// View bindings of fragment_race_replay, fragment_race_replay_full_screen and view_replay_controls.
package viewbinding

import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import android.widget.TextView
import com.mylaps.eventapp.quadcitiesmarathon.R
import layoutbinding.ReplayBottomSheetBinding
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.PagerIndicatorView

/**
 * Looks up the playback slider, the play, previous and next buttons and the speed label under the
 * view it is given. FragmentRaceReplayBinding passes it the view with id playbackControls.
 */
class ViewReplayControlsBinding(private val root: View) : ViewBinding {
    @JvmField val slider: Slider = root.findViewById(R.id.slider)
    @JvmField val playButton: MaterialButton = root.findViewById(R.id.playButton)
    @JvmField val previousButton: MaterialButton = root.findViewById(R.id.previousButton)
    @JvmField val nextButton: MaterialButton = root.findViewById(R.id.nextButton)
    @JvmField val speedText: TextView = root.findViewById(R.id.speedText)

    override fun getRoot() = root
}

/**
 * Binds the replay screen, including the map container, the participant list and the full-screen
 * button. The controls are looked up only inside their own container, so a view with the same id
 * elsewhere on the screen, such as nextButton, cannot be returned by mistake.
 */
class FragmentRaceReplayBinding(private val root: View) : ViewBinding {
    @JvmField val mapContainer: FragmentContainerView = root.findViewById(R.id.mapContainer)
    @JvmField val actionButton: EventActionButton = root.findViewById(R.id.actionButton)
    @JvmField val participantList: RecyclerView = root.findViewById(R.id.participantList)
    @JvmField val fullScreenButton: View = root.findViewById(R.id.fullScreenButton)
    /**
     * If the playbackControls id is missing, the nested binding receives null and throws instead
     * of leaving null fields.
     */
    @JvmField val playbackControls = ViewReplayControlsBinding(root.findViewById(R.id.playbackControls))

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentRaceReplayBinding(view)
    }
}

/**
 * Binds the full-screen replay. It finds the map, the participant pager with its page indicator
 * and the action and info buttons directly. The bottom sheet's views are looked up by
 * ReplayBottomSheetBinding inside the bottomSheet view.
 */
class FragmentRaceReplayFullScreenBinding(private val root: View) : ViewBinding {
    @JvmField val actionButton: EventActionButton = root.findViewById(R.id.actionButton)
    @JvmField val infoButton: View = root.findViewById(R.id.infoButton)
    @JvmField val mapContainer: FragmentContainerView = root.findViewById(R.id.mapContainer)
    @JvmField val bottomSheet = ReplayBottomSheetBinding(root.findViewById(R.id.bottomSheet))
    @JvmField val participantPager: ViewPager2 = root.findViewById(R.id.participantPager)
    @JvmField val pageIndicator: PagerIndicatorView = root.findViewById(R.id.pageIndicator)

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentRaceReplayFullScreenBinding(view)
    }
}
