/*
 * Matches explore header components by equality in both checks. Any changed component is therefore
 * treated as a removal plus an insertion, not an in-place change.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import nu.veldezo.event_core.data.model.ExploreHeaderComponent

/** Header components are the same when equal (kind 9). */
class ExploreHeaderDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<ExploreHeaderComponent>() {
    override fun areItemsTheSame(oldItem: ExploreHeaderComponent, newItem: ExploreHeaderComponent) = oldItem == newItem
    override fun areContentsTheSame(oldItem: ExploreHeaderComponent, newItem: ExploreHeaderComponent) = oldItem == newItem
}
