/*
 * Builds the avatar setup page, passing whether it is the wizard's last page as the Boolean
 * argument extra_is_last_page.
 */
package profilesetup;

import android.os.Bundle;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;

/** Makes the avatar step's page. */
public final class ProfileSetupImageFragmentCompanion {
    public ProfileSetupImageFragment newInstance(boolean isLastPage) {
        ProfileSetupImageFragment fragment = new ProfileSetupImageFragment();
        // A new Bundle on each call, so pages never share arguments.
        Bundle args = new Bundle();
        args.putBoolean("extra_is_last_page", isLastPage);
        fragment.setArguments(args);
        return fragment;
    }
}
