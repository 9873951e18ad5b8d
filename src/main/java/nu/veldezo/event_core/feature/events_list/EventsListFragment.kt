/*
 * Lists events by name in a RecyclerView and opens the tapped one. Tap positions index into the
 * view model's shownEvents. Reaching the bottom of the list asks for the next page, and the search
 * field's editor action replaces the filter with a name query. openEvent hands the event to the
 * activity-scoped MainViewModel and navigates to the timeline with the event's id.
 */
package nu.veldezo.event_core.feature.events_list

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.quadcitiesmarathon.R
import filters.EventsFilter
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.TextRowsAdapter
import nu.veldezo.event_core.feature.main.MainViewModel

/** Start screen without an event: the events, searchable by name or city. */
class EventsListFragment : Hilt_EventsListFragment() {
    val viewModel: EventsListViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows hold only names, so the tapped position is looked up in shownEvents. A position
        // beyond its end opens nothing.
        val rows = TextRowsAdapter { position -> viewModel.shownEvents.value?.getOrNull(position)?.let { openEvent(it) } }
        view.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rows
            // canScrollVertically(1) is false at the bottom edge, so this fires repeatedly there.
            // loadNextPage requests only while nextPage is set and clears it first, so the
            // repeated calls do not fetch the same page again.
            setOnScrollChangeListener { list, _, _, _, _ -> if (!list.canScrollVertically(1)) viewModel.loadNextPage() }
        }
        viewModel.shownEvents.observe(viewLifecycleOwner) { events -> rows.submitList(events.map { it.name }) }
        view.findViewById<EditText>(R.id.search).setOnEditorActionListener { search, _, _ ->
            viewModel.applyFilter(EventsFilter(query = search.text.toString()))
            // Returning true consumes the editor action, whatever action id the keyboard sends.
            true
        }
    }
}

/** Makes [event] the current event (MainActivity loads it from MainViewModel.eventsFlow) and shows its timeline. */
fun Fragment.openEvent(event: Event) {
    // activityViewModels resolves the MainViewModel owned by the activity, not one scoped to this
    // fragment.
    activityViewModels<MainViewModel>().value.eventsFlow.post(event)
    findNavController().navigate(R.id.timeline, bundleOf("event_id" to event.id))
}
