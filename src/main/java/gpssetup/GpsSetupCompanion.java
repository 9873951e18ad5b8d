// ProfileSetupGpsFragment's companion: a GPS step for the setup wizard.
package gpssetup;

import android.os.Bundle;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;

public final class GpsSetupCompanion {
    /**
     * isLastPage goes into the arguments bundle rather than a field, so it is kept when the system
     * recreates the fragment from its arguments.
     */
    public ProfileSetupGpsFragment newInstance(boolean isLastPage) {
        ProfileSetupGpsFragment fragment = new ProfileSetupGpsFragment();
        Bundle args = new Bundle();
        args.putBoolean("extra_is_last_page", isLastPage);
        fragment.setArguments(args);
        return fragment;
    }
}
