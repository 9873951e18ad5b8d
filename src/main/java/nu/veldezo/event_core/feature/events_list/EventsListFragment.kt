package nu.veldezo.event_core.feature.events_list

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.quadcitiesmarathon.R
import filters.EventsFilter
import nu.veldezo.event_core.feature.TextRowsAdapter

/** Start screen without an event: the events, searchable by name or city. */
class EventsListFragment : Hilt_EventsListFragment() {
    val viewModel: EventsListViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rows = TextRowsAdapter()
        view.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rows
        }
        viewModel.shownEvents.observe(viewLifecycleOwner) { events -> rows.submitList(events.map { it.name }) }
        view.findViewById<EditText>(R.id.search).setOnEditorActionListener { search, _, _ ->
            viewModel.applyFilter(EventsFilter(query = search.text.toString()))
            true
        }
    }
}
