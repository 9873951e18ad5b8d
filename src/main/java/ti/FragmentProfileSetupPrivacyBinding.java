/*
 * Holds the privacy step's views, found once at bind. It exposes its root as a field rather than
 * through ViewBinding.
 */
package ti;

import android.view.View;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.components.EventButton;

/** View binding of fragment_profile_setup_privacy. */
public final class FragmentProfileSetupPrivacyBinding {
    public final View root;
    /**
     * The skip button is typed as a plain View, so any view type under that id works.
     */
    public final View skipButton;
    public final EventButton continueButton;

    private FragmentProfileSetupPrivacyBinding(View root) {
        this.root = root;
        skipButton = root.findViewById(R.id.skipButton);
        continueButton = root.findViewById(R.id.continueButton);
    }

    public static FragmentProfileSetupPrivacyBinding bind(View root) {
        return new FragmentProfileSetupPrivacyBinding(root);
    }
}
