/*
 * Shows events, optionally below a search header, and reports row taps, star taps and submitted
 * queries through three callbacks. The tap callbacks get the Event, and onQuery gets the query
 * string. Setting events redraws every row. When searchable, header shifts each event's position
 * by one.
 */
package eventslist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.data.model.Event

/** Event rows (name and a favourite star), below a search field when [searchable]; a submitted query goes to [onQuery]. */
class EventsAdapter(
    private val searchable: Boolean,
    private val onClick: (Any?) -> Unit,
    private val onFavourite: (Any?) -> Unit,
    private val onQuery: (Any?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var events: List<Event> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }
    /**
     * Example: searchable with three events gives four items, and position 2 shows events[1].
     */
    private val header get() = if (searchable) 1 else 0

    override fun getItemCount() = header + events.size

    override fun getItemViewType(position: Int) = if (position < header) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        if (viewType == 0) SearchView(parent.context).apply {
            id = R.id.search
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning true marks the submit as handled, so SearchView skips its own search
                // action.
                override fun onQueryTextSubmit(query: String): Boolean { onQuery(query); return true }
                // Returning false leaves text changes to SearchView's default handling; only
                // submits reach onQuery.
                override fun onQueryTextChange(text: String) = false
            })
        } else LayoutInflater.from(parent.context).inflate(R.layout.item_saved_event, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The search header has nothing to bind.
        if (position < header) return
        val event = events[position - header]
        holder.itemView.findViewById<TextView>(R.id.title).text = event.name
        // Listeners are set on every bind, so a recycled row reports its current event.
        holder.itemView.setOnClickListener { onClick(event) }
        holder.itemView.findViewById<TextView>(R.id.favourite).apply {
            text = if (event.isFavourite) "★" else "☆"
            setOnClickListener { onFavourite(event) }
        }
    }
}
