/*
 * A view binding built by bind from an already inflated layout root. Each view is looked up once
 * at construction and kept for the binding's life. The two notification rows come from the same
 * row layout. They are told apart only by their include ids and are wrapped by
 * NotificationRowBinding.bind. getRoot returns the view passed to bind.
 */
package ti;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.components.EventButton;

/** View binding of layout fragment_profile_setup_notifications. */
public final class FragmentProfileSetupNotificationsBinding implements ViewBinding {
    private final View rootView;
    public final TextView title;
    public final NotificationRowBinding generalRow;
    public final NotificationRowBinding liveTrackingRow;
    public final EventButton button;

    private FragmentProfileSetupNotificationsBinding(View rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        // Both rows use the same row binding type, so callers must pick a row by field, not by
        // type.
        this.generalRow = NotificationRowBinding.bind(rootView.findViewById(R.id.generalRow));
        this.liveTrackingRow = NotificationRowBinding.bind(rootView.findViewById(R.id.liveTrackingRow));
        this.button = rootView.findViewById(R.id.button);
    }

    public static FragmentProfileSetupNotificationsBinding bind(View root) {
        return new FragmentProfileSetupNotificationsBinding(root);
    }

    @Override
    public View getRoot() {
        // Returns the view given to bind, not a fresh lookup.
        return rootView;
    }
}
