/*
 * Shows one participant per ViewPager2 page as a single full-screen text view holding the full
 * name. ListAdapter diffs the list by participant id, so submitting a new list moves the existing
 * pages instead of rebuilding them all.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Participant

/** Pages of participants (one card each) for a ViewPager2. */
open class ParticipantPagerAdapter : ListAdapter<Participant, ParticipantPagerAdapter.PageHolder>(SameParticipant) {
    /**
     * The TextView is the holder's whole item view, so binding needs no view lookups.
     */
    class PageHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * simple_list_item_1 inflates a TextView root, which is why the cast holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder((LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView).apply {
            // ViewPager2 pages must fill the pager.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.name.text = getItem(position).fullName
    }

    private object SameParticipant : DiffUtil.ItemCallback<Participant>() {
        override fun areItemsTheSame(oldItem: Participant, newItem: Participant) = oldItem.id == newItem.id

        /**
         * When the id matches but other fields differ, only that page is rebound.
         */
        override fun areContentsTheSame(oldItem: Participant, newItem: Participant) = oldItem == newItem
    }
}
