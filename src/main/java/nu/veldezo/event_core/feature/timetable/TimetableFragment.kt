/*
 * Shows one race's timetable as text rows and lets a swipe reload it. observeTimetable runs in the
 * view's scope, using awaitReady and timetableChanged to feed the stored timetable into rows. The
 * view model's loading flag drives the spinner.
 */
package nu.veldezo.event_core.feature.timetable

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.TimetableCache
import nu.veldezo.event_core.feature.FeatureViewModelFactory
import nu.veldezo.event_core.feature.TextRowsAdapter
import timetable.observeTimetable

/** A race's timetable rows ("07:30  Start"); swipe reloads the race's timetable. */
class TimetableFragment : Fragment(R.layout.fragment_timetable) {
    /**
     * The application must be MyApplication, or the cast throws when the view model is first read.
     */
    val viewModel: TimetableViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }
    /**
     * Lives as long as the fragment, so the same adapter is attached to each new list view.
     */
    private val rows = TextRowsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.timetableList).adapter = rows
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.timetableRefresh)
        refresh.setOnRefreshListener { viewModel.reload() }
        viewModel.loading.observe(viewLifecycleOwner) { refresh.isRefreshing = it }
        // The view's scope cancels observation when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { observeTimetable(this, this@TimetableFragment) }
    }

    /**
     * Suspends until the view's lifecycle is at least STARTED; viewLifecycleOwner throws if called
     * while no view exists.
     */
    suspend fun awaitReady() = viewLifecycleOwner.withStarted {}

    /**
     * An item {time=07:30, name=Start} becomes "07:30  Start", a missing key prints "null", and a
     * null cache empties the list.
     */
    fun timetableChanged() = Observer<TimetableCache?> { cache ->
        rows.submitList(cache?.items.orEmpty().map { (it as Map<*, *>).let { item -> "${item["time"]}  ${item["name"]}" } })
    }
}
