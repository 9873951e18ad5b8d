/*
 * Inflates a removable-name row and finds its text and its button inside it; getRoot returns the
 * inflated row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.quadcitiesmarathon.R;

/** View binding of layout item_remove_button: a row with a name and a remove button. */
public final class ItemRemoveButtonBinding implements ViewBinding {
    public final View root;
    public final TextView name;
    public final ImageView removeButton;

    private ItemRemoveButtonBinding(View root) {
        this.root = root;
        this.name = root.findViewById(R.id.name);
        this.removeButton = root.findViewById(R.id.removeButton);
    }

    public static ItemRemoveButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Attach is false, so parent only supplies layout parameters. The caller decides when the
        // row is added to a view.
        return new ItemRemoveButtonBinding(inflater.inflate(R.layout.item_remove_button, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
