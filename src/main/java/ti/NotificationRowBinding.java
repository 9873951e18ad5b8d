/*
 * Java view binding of one notification row. The icon, title, switch and divider are looked up
 * once under the row's root, and getRoot returns that root to meet the ViewBinding contract.
 */
package ti;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mylaps.eventapp.quadcitiesmarathon.R;

/** View binding of layout item_notification_row. */
public final class NotificationRowBinding implements ViewBinding {
    /**
     * The root is private and can be read only through getRoot.
     */
    private final View rootView;
    public final ImageView icon;
    public final TextView title;
    public final SwitchMaterial toggle;
    public final View divider;

    private NotificationRowBinding(View rootView) {
        this.rootView = rootView;
        this.icon = rootView.findViewById(R.id.icon);
        this.title = rootView.findViewById(R.id.title);
        this.toggle = rootView.findViewById(R.id.toggle);
        this.divider = rootView.findViewById(R.id.divider);
    }

    /**
     * bind does not inflate anything. The caller passes a row that is already inflated.
     */
    public static NotificationRowBinding bind(View root) {
        return new NotificationRowBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
