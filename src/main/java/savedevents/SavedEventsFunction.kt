/*
 * Serves the saved events screen as both observer and row handler, with every case acting on the
 * fragment's eventsAdapter or binding. Case 2 sets the server's events and shows the empty state
 * and action button when there are none. Case 3 fills the adapter from the cached favourites only
 * while it is still empty, so it cannot overwrite server data that arrived first. Cases 4 and 5
 * open an event or pass its favourite tap to the shared MainViewModel. Indexes above 5 do nothing.
 */
package savedevents

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment

/** The saved events screen's observers and row callbacks: 0 participants, 1 state, 2 events, 3 cached favourites, 4 row click, 5 favourite click. */
class SavedEventsFunction(private val fragment: SavedEventsFragment, private val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val adapter = fragment.eventsAdapter
        when (index) {
            0 -> adapter.notifyDataSetChanged()
            1 -> fragment.getBinding().swipeRefresh.isRefreshing = value == true
            2 -> {
                // A null list becomes empty, and entries that are not Events are dropped.
                val events = (value as List<*>?).orEmpty().filterIsInstance<Event>()
                adapter.events = events
                fragment.getBinding().emptyContainer.isVisible = events.isEmpty()
                fragment.getBinding().actionButton.isVisible = events.isEmpty()
            }
            // The cached favourites show until the server's list arrives.
            3 -> if (adapter.events.isEmpty()) adapter.events = (value as List<*>?).orEmpty().filterIsInstance<Event>()
            4 -> NavHostFragment.findNavController(fragment).navigate(R.id.eventDetailFragment, bundleOf("event_id" to (value as Event).id))
            5 -> {
                (fragment.mainViewModel.value as MainViewModel).onFavouriteClicked(fragment.requireContext(), value as Event)
                // Every row is redrawn after the view model handles the favourite tap.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
