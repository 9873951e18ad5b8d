/*
 * Gives the setup wizard's ViewPager2 a fixed eight pages and a fresh fragment for each position.
 * Positions 0 to 6 are role, start number, avatar, notifications, live tracking, GPS and privacy,
 * each built through its companion with the last-page flag set to false. Every other position
 * builds the share step by hand. Its arguments take the privacy flag from the Profile given at
 * construction and set the last-page flag to true.
 */
package profilesetup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupLiveTrackingFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;

/**
 * The setup wizard's pages, in step order: role, start number, avatar, notifications, live tracking, privacy
 * and sharing the profile (the last page, whose submit ends the wizard). The GPS step has no page.
 */
public final class ProfileSetupAdapter extends FragmentStateAdapter {
    public final Profile profile;

    public ProfileSetupAdapter(Fragment host, Profile profile) {
        super(host);
        this.profile = profile;
    }

    @Override
    public int getItemCount() {
        // This count must stay in step with createFragment. ProfileSetupClickListener treats count
        // - 1, position 7, as the last page.
        return 8;
    }

    @Override
    public Fragment createFragment(int position) {
        // Example: position 5 returns the GPS step, while 7 and any larger position fall to the
        // default.
        switch (position) {
            case 0:
                return ProfileSetupRoleFragment.companion.newInstance(false);
            case 1:
                return ProfileSetupStartNumberFragment.companion.newInstance(false);
            case 2:
                return ProfileSetupImageFragment.Companion.newInstance(false);
            case 3:
                return ProfileSetupNotificationsFragment.companion.newInstance(false);
            case 4:
                return ProfileSetupLiveTrackingFragment.Companion.newInstance(false);
            case 5:
                return ProfileSetupGpsFragment.Companion.newInstance(false);
            case 6:
                return ProfileSetupPrivacyFragment.companion.newInstance(false);
            default:
                Fragment share = new ProfileSetupShareProfileFragment();
                Bundle args = new Bundle();
                // Read when the page is created; the share step reads it back as isPrivate through
                // ProfileTypeArgs.
                args.putBoolean("isPrivate", profile.isPrivate);
                // This is the only page built with true, so it is the only one whose next() passes
                // true to onNextClicked.
                args.putBoolean("extra_is_last_page", true);
                share.setArguments(args);
                return share;
        }
    }
}
