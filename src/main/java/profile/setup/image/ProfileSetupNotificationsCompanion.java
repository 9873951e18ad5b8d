/*
 * Builds a notifications step fragment whose arguments carry the last-page flag under
 * extra_is_last_page, the key the setup steps read back with requireArguments().
 */
package profile.setup.image;

import android.os.Bundle;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;

/** Makes the notifications step's page. */
public final class ProfileSetupNotificationsCompanion {
    public ProfileSetupNotificationsFragment newInstance(boolean isLastPage) {
        ProfileSetupNotificationsFragment fragment = new ProfileSetupNotificationsFragment();
        Bundle args = new Bundle();
        // The key must match the one read on the step side, because a missing key reads back as
        // false.
        args.putBoolean("extra_is_last_page", isLastPage);
        fragment.setArguments(args);
        return fragment;
    }
}
