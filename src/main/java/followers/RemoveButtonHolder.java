/*
 * Holds one list row that has a remove button, and wires the button's clicks to the given callback
 * through this holder's position. The removable flag is stored, but the constructor does not
 * consult it.
 */
package followers;

import android.widget.ImageView;

import app.repository.ItemRemoveCallback;
import common.AppGlobals;
import databinding.ItemRemoveButtonBinding;
import lists.ItemViewHolder;

public final class RemoveButtonHolder extends ItemViewHolder {
    public final ItemRemoveButtonBinding row;
    public final boolean removable;

    public RemoveButtonHolder(ItemRemoveButtonBinding itemRemoveButtonBinding, final boolean removable, final ItemRemoveCallback itemRemoveCallback) {
        super(itemRemoveButtonBinding.root);
        this.row = itemRemoveButtonBinding;
        this.removable = removable;

        ImageView imageView = itemRemoveButtonBinding.removeButton;
        AppGlobals.checkNotNullExpressionValue("removeButton", imageView);
        helpers.ViewCalls.setOnPositionClick(imageView, this, itemRemoveCallback);
    }
}
