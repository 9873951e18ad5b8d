/*
 * Shows a list of strings as one-line RecyclerView rows. New lists are diffed by plain string
 * equality, so equal strings count as the same row.
 */
package nu.veldezo.event_core.feature

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list of one-line text rows (android's simple_list_item_1); a tapped row's position goes to [onClick]. */
class TextRowsAdapter(private val onClick: ((Int) -> Unit)? = null) : ListAdapter<String, TextRowsAdapter.Holder>(SAME_TEXT) {
    /**
     * The holder's item view is the TextView itself, because simple_list_item_1's root is a
     * TextView; the cast in onCreateViewHolder relies on this.
     */
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView,
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = getItem(position)
        /**
         * bindingAdapterPosition is read at tap time, not captured at bind time, so a row that has
         * moved reports its current position. It is -1 (NO_POSITION) while the row is being
         * removed. Without onClick, no listener is set.
         */
        onClick?.let { click -> holder.text.setOnClickListener { click(holder.bindingAdapterPosition) } }
    }

    private companion object {
        val SAME_TEXT = object : DiffUtil.ItemCallback<String>() {
            // With identity and content both being equality, a changed string counts as a removal
            // plus an insertion, not as an update.
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
