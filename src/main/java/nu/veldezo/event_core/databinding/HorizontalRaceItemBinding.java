package nu.veldezo.event_core.databinding;

import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of horizontal_race_item (made by RaceListAdapter): the race name and the spacer after it. */
public final class HorizontalRaceItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView name;
    public final Space space;

    public HorizontalRaceItemBinding(LinearLayout root, TextView name, Space space, int flags) {
        this.root = root;
        this.name = name;
        this.space = space;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
