/*
 * Shows follower rows and a trailing load-next row in one RecyclerView list, choosing the view
 * type by each item's class. Follower holders report remove clicks through ItemRemoveCallback, and
 * onRemoveClicked maps the position back to the current Follower. Binding the load-next row
 * requests the next page, so scrolling to the end drives paging. Items are diffed by follower id.
 */
package followersview

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.repository.ItemRemoveCallback
import com.mylaps.eventapp.quadcitiesmarathon.R
import databinding.ItemRemoveButtonBinding
import followers.RemoveButtonHolder
import lists.ItemListAdapter
import lists.ItemViewHolder
import nu.veldezo.event_core.data.model.Follower

/**
 * The followers list: a row per follower (with a remove button when [removable]) and, while there are more pages, a
 * last "load_next" row that asks [onLoadNext] for the next page when it is shown.
 */
class FollowersAdapter(
    private val removable: Boolean,
    private val onRemove: (Follower) -> Any?,
    private val onLoadNext: (Any?) -> Any?,
) : ItemListAdapter(SAME_ITEM) {

    /**
     * Any item that is not a Follower, such as the load-next marker, gets LOAD_NEXT.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is Follower) FOLLOWER else LOAD_NEXT

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == FOLLOWER) {
            RemoveButtonHolder(ItemRemoveButtonBinding.inflate(inflater, parent), removable, ItemRemoveCallback(19, this))
        } else {
            ItemViewHolder(inflater.inflate(R.layout.item_load_next, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is RemoveButtonHolder && item is Follower) {
            holder.row.name.text = item.fullName
            holder.row.removeButton.visibility = if (holder.removable) View.VISIBLE else View.GONE
        } else {
            // The call is posted instead of made directly, so the page request runs after the
            // current bind and layout pass rather than during it. The bound item is passed through
            // unchanged.
            holder.itemView.post { onLoadNext(item) }
        }
    }

    /** The remove button of the row at [position] was clicked. */
    fun onRemoveClicked(position: Int) {
        (currentList.getOrNull(position) as? Follower)?.let { onRemove(it) }
    }

    private companion object {
        const val FOLLOWER = 0
        const val LOAD_NEXT = 1

        val SAME_ITEM = object : DiffUtil.ItemCallback<Any>() {
            // Followers match by id, so a changed follower updates its row in place. Other items
            // match only when they are equal.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                if (oldItem is Follower && newItem is Follower) oldItem.id == newItem.id else oldItem == newItem

            // Full equality decides whether a matched row rebinds. The lint suppression covers
            // comparing Any values.
            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
