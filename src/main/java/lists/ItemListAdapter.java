// RecyclerView's ListAdapter, with its differ's current list and public getItem.
package lists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public abstract class ItemListAdapter extends ListAdapter<Object, ItemViewHolder> {
    /** The list shown now, as the adapter's differ holds it. */
    public static final class Differ {
        /**
         * Empty until the first list is applied, so early reads see no items rather than null.
         */
        public List currentList = Collections.emptyList();
    }

    public final Differ differ = new Differ();

    protected ItemListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public abstract ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subclasses implement the RecyclerView overload; this one only casts and forwards, so a
        // parent that is not a RecyclerView throws ClassCastException.
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    /** Shows [items] (submitList). */
    public void submitItems(List items) {
        submitList(items);
    }

    @Override
    public Object getItem(int position) {
        // Only widens access to public; the behaviour is ListAdapter's.
        return super.getItem(position);
    }

    @Override
    public void onCurrentListChanged(List<Object> previousList, List<Object> currentList) {
        // ListAdapter calls this each time a submitted list is applied, which keeps
        // differ.currentList equal to the list on screen.
        differ.currentList = currentList;
    }
}
