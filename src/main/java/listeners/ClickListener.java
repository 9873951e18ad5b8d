/*
 * Handles the live-tracking setup step's next button. It asks for fine location when that is not
 * yet granted, then tells the setup view model to go on. Whether this is the last page comes from
 * the fragment's arguments: requireArguments throws if there are none, and a missing
 * extra_is_last_page reads as false.
 */
package listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupLiveTrackingFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;

/** Clicks of a screen's button (kind 16: the live-tracking setup step asks for the location permission, then goes on). */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final ProfileSetupLiveTrackingFragment fragment;

    public ClickListener(int kind, ProfileSetupLiveTrackingFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            // The request is only started, not awaited, so onNextClicked runs at once whether or
            // not access is granted.
            ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{permission}, 0);
        }
        ((ProfileSetupViewModel) fragment.viewModel.getValue()).onNextClicked(fragment.requireArguments().getBoolean("extra_is_last_page"));
    }
}
