/*
 * Finds the saved-events screen's empty-state container, its action button, the swipe-to-refresh
 * wrapper and the list. This happens once, from the root given at construction. getRoot returns
 * that root so a fragment can treat this class as its view binding.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.mylaps.eventapp.quadcitiesmarathon.R

/** View binding of layout fragment_saved_events; bound by savedevents.FragmentSavedEventsBindingFactory. */
class FragmentSavedEventsBinding(private val root: View) : ViewBinding {
    @JvmField val emptyContainer: ViewGroup = root.findViewById(R.id.emptyContainer)
    @JvmField val actionButton: View = root.findViewById(R.id.actionButton)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    @JvmField val recycler: RecyclerView = root.findViewById(R.id.recycler)

    override fun getRoot() = root
}
