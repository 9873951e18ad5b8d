// The ranking filter list's helpers: the filter rows' diff and spacing.
package recycler

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.FilterOption

/**
 * Rows are matched by their key and redrawn only when equals reports a difference. The index is
 * not read.
 */
class DiffCallback(private val index: Int) : DiffUtil.ItemCallback<FilterOption>() {
    override fun areItemsTheSame(oldItem: FilterOption, newItem: FilterOption) = oldItem.key == newItem.key
    override fun areContentsTheSame(oldItem: FilterOption, newItem: FilterOption) = oldItem == newItem
}

/**
 * Every row gets a bottom gap of 16dp converted to pixels and truncated by toInt. For example,
 * density 1.75 gives 28 px.
 */
class SpacingDecoration(private val index: Int, private val fragment: Fragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (16 * fragment.resources.displayMetrics.density).toInt()
    }
}
