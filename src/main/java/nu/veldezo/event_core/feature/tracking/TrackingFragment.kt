/*
 * Builds the live-tracking screen from TrackingViewModel's LiveData: a tracking button whose label
 * follows the tracking state, a "passed" button, a list of passings, and a list of races that
 * navigate to the timetable. A LocationStateMonitor drives the GPS-off banner. All wiring happens
 * in onViewCreated against the view lifecycle. onDestroyView unregisters the monitor's receiver
 * and drops the monitor. View-model errors are handed on to MainActivity's view model.
 */
package nu.veldezo.event_core.feature.tracking

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.feedback.LocationStateMonitor
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import nu.veldezo.event_core.feature.FeatureViewModelFactory
import nu.veldezo.event_core.feature.TextRowsAdapter
import nu.veldezo.event_core.feature.main.MainActivity
import util.Extensions.formatTime

/** Live tracking: start/stop, "passed", a GPS-off banner, the event's passings and its races (each opens its timetable). */
class TrackingFragment : Fragment(R.layout.fragment_tracking) {
    /**
     * The factory takes its dependency component from MyApplication, so the activity's application
     * must be that class.
     */
    val viewModel: TrackingViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }
    private var monitor: LocationStateMonitor? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val banner = view.findViewById<View>(R.id.gpsBanner)
        banner.findViewById<TextView>(R.id.bannerTitle).setText(R.string.tracking_gps_off)
        // The banner is visible exactly while gpsState reports GPS as off.
        monitor = LocationStateMonitor(requireContext()).also { it.gpsState.observe(viewLifecycleOwner) { on -> banner.isVisible = !on } }
        val trackingButton = view.findViewById<Button>(R.id.trackingButton)
        trackingButton.setOnClickListener { viewModel.toggleTracking() }
        // A null or false state shows the start label.
        viewModel.tracking.observe(viewLifecycleOwner) { trackingButton.setText(if (it == true) R.string.tracking_stop else R.string.tracking_start) }
        view.findViewById<View>(R.id.passingButton).setOnClickListener { viewModel.passed() }
        val passings = TextRowsAdapter().also { view.findViewById<RecyclerView>(R.id.passingsList).adapter = it }
        // Each passing becomes one row: the formatted time, the timeline name and the chip code,
        // separated by two spaces.
        viewModel.passings.observe(viewLifecycleOwner) { list -> passings.submitList(list.map { "${formatTime(it.passingTime)}  ${it.timelineName}  ${it.chipCode}" }) }
        val races = view.findViewById<LinearLayout>(R.id.racesList)
        // The rows are rebuilt on each emission, and removeAllViews keeps the old rows from piling
        // up.
        viewModel.races.observe(viewLifecycleOwner) { list ->
            races.removeAllViews()
            list.forEach { race ->
                races.addView(TextView(requireContext()).apply {
                    text = race.name
                    // Padding is given in pixels: 24 above and 24 below.
                    setPadding(0, 24, 0, 24)
                    setOnClickListener {
                        // With no event id configured, 0 is sent as event_id.
                        findNavController().navigate(R.id.timetableFragment, bundleOf("event_id" to (AppConfig.getEventId() ?: 0L), "race_id" to race.id))
                    }
                })
            }
        }
        viewModel.error.observe(viewLifecycleOwner) { (requireActivity() as MainActivity).viewModel.error.value = it }
    }

    override fun onDestroyView() {
        // The monitor registers its receiver and has no way to unregister it.
        monitor?.let { requireContext().unregisterReceiver(it.receiver) }
        monitor = null
        super.onDestroyView()
    }
}
