/*
 * Feeds DiffUtil an adapter's old item list and a new list. type decides whether both lists hold
 * feature options or unit options.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import features.FeatureOption
import features.FeaturesAdapter
import units.UnitOption
import units.UnitsAdapter

/** Diffs an adapter's current items against [newItems]; type 2: features list, else the units list. */
class DiffCallback(private val adapter: Any, private val newItems: List<*>, private val type: Int) : DiffUtil.Callback() {
    /**
     * Read once at construction, so create the callback before the adapter's list is replaced. A
     * mismatched type throws ClassCastException.
     */
    private val oldItems: List<*> = if (type == 2) (adapter as FeaturesAdapter).items else (adapter as UnitsAdapter).items

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        // Unit options match by their value's runtime class alone, so a changed value of the same
        // class counts as a change rather than a removal plus an insertion.
        return if (type == 2) (old as FeatureOption).feature == (new as FeatureOption).feature
        else (old as UnitOption).value.javaClass == (new as UnitOption).value.javaClass
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition] == newItems[newItemPosition]
}
