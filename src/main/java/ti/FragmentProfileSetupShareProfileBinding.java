/*
 * Gives typed access to the views of one screen by looking each one up by id under the given root.
 * Every lookup happens once, at construction, so a layout without one of these ids leaves that
 * field null.
 */
package ti;

import android.view.View;
import android.widget.TextView;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.components.EventButton;

import q3.PinFlowView;

/** View binding of fragment_profile_setup_share_profile. */
public final class FragmentProfileSetupShareProfileBinding {
    public final View root;
    public final TextView description;
    public final View codeHeader;
    public final PinFlowView pinFlow;
    public final View dismissView;
    public final EventButton submitButton;

    /**
     * The constructor is private, so bind is the only way to get an instance. It takes a view that
     * has already been inflated.
     */
    private FragmentProfileSetupShareProfileBinding(View root) {
        this.root = root;
        description = root.findViewById(R.id.description);
        codeHeader = root.findViewById(R.id.codeHeader);
        pinFlow = root.findViewById(R.id.pinFlow);
        dismissView = root.findViewById(R.id.dismissView);
        submitButton = root.findViewById(R.id.submitButton);
    }

    public static FragmentProfileSetupShareProfileBinding bind(View root) {
        return new FragmentProfileSetupShareProfileBinding(root);
    }
}
