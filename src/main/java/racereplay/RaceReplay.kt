// The inline race replay's pieces: analytics, binding factory, map, back-stack entry, observers and controls.
package racereplay

import analytics.AnalyticsTracker
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.slider.Slider
import com.mylaps.eventapp.quadcitiesmarathon.R
import java.time.Duration
import maps.MapHandle
import nu.veldezo.event_core.feature.plus.compare.CompareSharedViewModel
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayViewModel
import nu.veldezo.event_core.feature.plus.compare.replay.ReplayPosition
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment
import viewbinding.FragmentRaceReplayBinding
import viewbinding.ViewReplayControlsBinding

class RaceReplayAnalytics(@JvmField val tracker: AnalyticsTracker)

class RaceReplayDetailAnalytics(@JvmField val tracker: AnalyticsTracker)

object RaceReplayBindingInflater : (View) -> FragmentRaceReplayBinding {
    /**
     * Binds a view that is already inflated; it does not inflate one.
     */
    override fun invoke(view: View) = FragmentRaceReplayBinding.bind(view)
}

/** The replay map: the route, a marker per participant in its compare colour, the camera on the followed one. */
class RaceReplayMap(@Suppress("UNUSED_PARAMETER") fragment: Fragment) {
    /**
     * Set once the map is ready; until then draw does nothing.
     */
    @JvmField var map: MapHandle? = null
    /**
     * One marker per participant id, kept so each update moves the marker instead of adding
     * another.
     */
    private val markers = HashMap<Long, Marker>()
    /**
     * The route is drawn and the camera placed only once, on the first draw with a non-empty
     * route.
     */
    private var routed = false

    /**
     * A null map fragment does nothing; once ready, the map is wrapped, stored in map, then passed
     * to onReady.
     */
    fun attach(mapFragment: SupportMapFragment?, onReady: (Any?) -> Unit) = mapFragment?.getMapAsync { onReady(MapHandle(it).also { m -> map = m }) }

    fun draw(viewModel: RaceReplayViewModel, colours: Map<Long, Int>) {
        val googleMap = map?.map ?: return
        val route = viewModel.route.value.orEmpty()
        if (!routed && route.isNotEmpty()) {
            routed = true
            googleMap.addPolyline(PolylineOptions().addAll(route))
            // The camera starts on the route's first point at zoom 13.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(route[0], 13f))
        }
        for (position in viewModel.positions.value.orEmpty()) {
            // Positions without a location are skipped, so an existing marker stays where it was.
            val at: LatLng = position.location ?: continue
            val id = position.participant.id
            markers.getOrPut(id) {
                // The hue comes from the participant's compare colour converted to HSV, red when
                // none is assigned; pure blue, for example, gives hue 240.
                val hsv = FloatArray(3).also { Color.colorToHSV(colours[id] ?: Color.RED, it) }
                // The colour is read only when the marker is made, so a later colour change leaves
                // an existing marker as it is.
                googleMap.addMarker(MarkerOptions().position(at).icon(BitmapDescriptorFactory.defaultMarker(hsv[0])))!!
            }.position = at
            // The camera follows only the target participant, animating to each new location.
            if (id == viewModel.target?.id) googleMap.animateCamera(CameraUpdateFactory.newLatLng(at))
        }
    }
}

class BackStackEntryLoader(private val fragment: Fragment, private val graphId: Int, kind: Int) : () -> Any {
    /**
     * Each call looks up the back-stack entry of graph graphId; getBackStackEntry throws if that
     * graph is not on the back stack.
     */
    override fun invoke(): Any = NavHostFragment.findNavController(fragment).getBackStackEntry(graphId)
}

/**
 * Reads the participant-to-colour assignments from the lazily created shared compare view model on
 * each call.
 */
internal fun colours(shared: Lazy<*>) = (shared.value as CompareSharedViewModel).compareState.assignments

/** Shows (2) elapsed, (3) duration, (4) playing, (5) speed on the playback controls. */
internal fun ViewReplayControlsBinding.show(kind: Int, value: Any?) {
    when (kind) {
        // The slider end makes room for a time that comes before the duration.
        2 -> (value as Duration).seconds.toFloat().let { if (it > slider.valueTo) slider.valueTo = it; slider.value = it }
        // The end never drops below the current value or 1, so the range is never empty and the
        // thumb stays inside it; a 0 s duration with the thumb at 0 gives an end of 1.
        3 -> slider.valueTo = maxOf((value as Duration).seconds.toFloat(), slider.value, 1f)
        4 -> playButton.setText(if (value == true) R.string.race_replay_pause else R.string.race_replay_play)
        5 -> speedText.text = speedText.context.getString(R.string.race_replay_speed, value as Int)
    }
}

/** (2) play or pause, (3) slower, (4) faster. */
internal fun RaceReplayViewModel.control(kind: Int) = when (kind) {
    // Kind 2 toggles, and only a true playing value pauses, so null counts as paused.
    2 -> if (playing.value == true) pause() else play()
    // Kind 3 slows down; every other kind, 4 included, speeds up.
    3 -> previous()
    else -> next()
}

/** Observers: (0) route, (1) positions, (2) elapsed, (3) duration, (4) playing, (5) speed; (6) the map is ready. */
class RaceReplayAction(private val fragment: RaceReplayFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 1 also feeds the participant list before the map redraw below.
        if (kind == 1) {
            @Suppress("UNCHECKED_CAST")
            (fragment.replayAdapter.value as adapters.ParticipantAdapter).submitList(value as List<ReplayPosition>)
        }
        // Kinds 2 to 5 go to the controls; kinds 0, 1 and 6 redraw the map from the view model's
        // current values rather than from the observed value.
        if (kind in 2..5) fragment.getBinding().playbackControls.show(kind, value)
        else fragment.mapController.draw(fragment.getViewModel(), colours(fragment.compareSharedViewModel))
    }
}

/** (0) back, (1) full screen, (2) play/pause, (3) slower, (4) faster. */
class RaceReplayClickListener(private val fragment: RaceReplayFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val nav = NavHostFragment.findNavController(fragment)
        // Kinds 2, 3 and 4 share their numbers with control(), so they pass through unchanged.
        when (kind) {
            0 -> nav.navigateUp()
            1 -> nav.navigate(R.id.action_raceReplayFragment_to_raceReplayFullScreenFragment)
            else -> fragment.getViewModel().control(kind)
        }
    }
}

/** The user's slider moves seek the replay of (0) the inline or (1) the full-screen screen. */
class ReplaySliderListener(private val kind: Int, private val fragment: Fragment) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Value changes that show() makes for kinds 2 and 3 also reach this listener, and only
        // user moves may seek, or playback updates would feed back into seeks.
        if (!fromUser) return
        (if (kind == 0) (fragment as RaceReplayFragment).getViewModel() else (fragment as RaceReplayFullScreenFragment).getViewModel())
            .seekTo(Duration.ofSeconds(value.toLong()))
    }
}

/** Pauses while the slider is dragged, then seeks and plays on if it played. */
class ReplaySliderTouchListener(private val fragment: RaceReplayFragment) : Slider.OnSliderTouchListener {
    /**
     * Whether playback was running when the drag began, so release can restore it.
     */
    private var wasPlaying = false

    override fun onStartTrackingTouch(slider: Slider) {
        // A null playing value counts as not playing, so release will not start playback.
        wasPlaying = fragment.getViewModel().playing.value == true
        fragment.getViewModel().pause()
    }

    override fun onStopTrackingTouch(slider: Slider) {
        // Seeks once, on release, to the final value truncated to whole seconds; 12.7 seeks to 12
        // s.
        fragment.getViewModel().seekTo(Duration.ofSeconds(slider.value.toLong()))
        if (wasPlaying) fragment.getViewModel().play()
    }
}
