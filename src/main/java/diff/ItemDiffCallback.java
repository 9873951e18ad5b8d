// The list adapters' DiffUtil callbacks; the case picks the item type.
package diff;

import androidx.recyclerview.widget.DiffUtil;

import tracking.RaceItem;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    public final int index;

    public ItemDiffCallback(int index) {
        this.index = index;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Only cases 12 and 15 are handled; any other index constructs fine but throws on the
        // first comparison.
        switch (index) {
            case 12: // multisport stats: legs and transitions
                return oldItem.equals(newItem);
            case 15:
                // Races count as the same row when their ids match, even if other fields differ;
                // areContentsTheSame then decides whether to rebind.
                return ((RaceItem) oldItem).race.id == ((RaceItem) newItem).race.id;
            default:
                throw new IllegalStateException("ItemDiffCallback: no case " + index);
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Shared by every case: equality decides whether the row's content changed.
        return oldItem.equals(newItem);
    }
}
