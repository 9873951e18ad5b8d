/*
 * Shows the events overview as one flat list of rows: for each non-empty section, a title row
 * followed by that section's event names. A parallel list holds null for every title row, so a
 * tapped position maps back to an event and only event rows open one. Swipe to refresh calls
 * reload, and the view model's isLoading drives the spinner.
 */
package nu.veldezo.event_core.feature.events_overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.TextRowsAdapter
import nu.veldezo.event_core.feature.events_list.openEvent
import nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel.Kind

/** Start screen of the "other" startup state: the events of today, upcoming and finished. */
class EventsOverviewFragment : Hilt_EventsOverviewFragment() {
    val viewModel: EventsOverviewViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A section's title row has no event.
        var shown = emptyList<Event?>()
        // Reads shown when the tap happens, so it uses the list from the latest sections update.
        // Title rows map to null and do nothing.
        val rows = TextRowsAdapter { position -> shown.getOrNull(position)?.let { openEvent(it) } }
        view.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rows
        }
        viewModel.sections.observe(viewLifecycleOwner) { sections ->
            shown = sections.flatMap { section -> listOf(null) + section.events }
            // Built in the same order as shown. For example, TODAY with events e1 and e2 and
            // FINISHED with e3 give the rows title, e1, e2, title, e3, matching null, e1, e2,
            // null, e3.
            rows.submitList(sections.flatMap { section -> listOf(getString(title(section.kind))) + section.events.map { it.name } })
        }
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        refresh.setOnRefreshListener { viewModel.reload() }
        viewModel.isLoading.observe(viewLifecycleOwner) { refresh.isRefreshing = it }
    }

    /**
     * The when is exhaustive over Kind, so a new kind needs its string here before the code
     * compiles.
     */
    private fun title(kind: Kind) = when (kind) {
        Kind.TODAY -> R.string.events_overview_today
        Kind.UPCOMING -> R.string.events_overview_upcoming
        Kind.FINISHED -> R.string.events_overview_finished
    }
}
