/*
 * Handles a click in the notifications setup step. On API 33 and up, when notifications are off,
 * it asks for the notification permission. It then tells the shared setup view model to move on,
 * passing whether this is the last step. It does not wait for the permission answer.
 */
package p8;

import android.Manifest;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;

/** Clicks of a fragment's views (kind 17: the notifications setup step asks for the notification permission when off, then goes on). */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final ProfileSetupNotificationsFragment fragment;

    public FragmentClickListener(int kind, ProfileSetupNotificationsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions no
        // request is made.
        if (Build.VERSION.SDK_INT >= 33 && !NotificationManagerCompat.from(fragment.requireContext()).areNotificationsEnabled()) {
            ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
        ((ProfileSetupViewModel) fragment.sharedViewModel.getValue()).onNextClicked((Boolean) fragment.isLastStep.getValue());
    }
}
