/*
 * Holds the live-tracking step of profile setup, whose only looked-up view is its button, found by
 * id under the root given to bind.
 */
package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.components.EventButton;

/** View binding of layout fragment_profile_setup_live_tracking. */
public final class FragmentProfileSetupLiveTrackingBinding implements ViewBinding {
    private final View rootView;
    public final EventButton button;

    private FragmentProfileSetupLiveTrackingBinding(View rootView) {
        this.rootView = rootView;
        // This is null if the layout under rootView has no view with the id button.
        this.button = rootView.findViewById(R.id.button);
    }

    public static FragmentProfileSetupLiveTrackingBinding bind(View root) {
        return new FragmentProfileSetupLiveTrackingBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
