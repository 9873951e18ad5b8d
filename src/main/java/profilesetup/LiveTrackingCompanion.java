/*
 * Creates a live-tracking step page and stores whether it is the wizard's last page under
 * extra_is_last_page in a fresh arguments Bundle.
 */
package profilesetup;

import android.os.Bundle;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupLiveTrackingFragment;

/** Makes the live-tracking step's page. */
public final class LiveTrackingCompanion {
    public ProfileSetupLiveTrackingFragment newInstance(boolean isLastPage) {
        ProfileSetupLiveTrackingFragment fragment = new ProfileSetupLiveTrackingFragment();
        Bundle args = new Bundle();
        args.putBoolean("extra_is_last_page", isLastPage);
        // Arguments are set before the fragment is returned, so the step can read them once it is
        // attached.
        fragment.setArguments(args);
        return fragment;
    }
}
