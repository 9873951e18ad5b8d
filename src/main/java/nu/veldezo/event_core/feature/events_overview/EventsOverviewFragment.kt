package nu.veldezo.event_core.feature.events_overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.feature.TextRowsAdapter
import nu.veldezo.event_core.feature.events_overview.EventsOverviewViewModel.Kind

/** Start screen of the "other" startup state: the events of today, upcoming and finished. */
class EventsOverviewFragment : Hilt_EventsOverviewFragment() {
    val viewModel: EventsOverviewViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rows = TextRowsAdapter()
        view.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rows
        }
        viewModel.sections.observe(viewLifecycleOwner) { sections ->
            rows.submitList(sections.flatMap { section -> listOf(getString(title(section.kind))) + section.events.map { it.name } })
        }
    }

    private fun title(kind: Kind) = when (kind) {
        Kind.TODAY -> R.string.events_overview_today
        Kind.UPCOMING -> R.string.events_overview_upcoming
        Kind.FINISHED -> R.string.events_overview_finished
    }
}
