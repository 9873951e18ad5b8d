/*
 * An activity-result callback bound to a ProfileFragment and an action number. Both variants act
 * only on RESULT_OK and look for an "extra_email" string in the returned intent; when one is
 * present, they navigate to EmailDirections with it. Action 0 does nothing else. Every other
 * action, on RESULT_OK with no email, asks the view model to load the profile again instead.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;

import actions.ProfileRetryAction;
import common.AppGlobals;
import email.EmailDirections;
import androidx.navigation.NavController;
import nu.veldezo.event_core.feature.profile.ProfileFragment;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

public final class ProfileEmailResultListener implements ActivityResultCallback<Object> {

    /**
     * 0 selects the navigate-only behavior; any other value also reloads the profile when no email
     * comes back.
     */
    public final int action;

    public final ProfileFragment fragment;

    public ProfileEmailResultListener(ProfileFragment profileFragment, int action) {
        this.action = action;
        this.fragment = profileFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result must be an ActivityResult, or this cast throws ClassCastException.
        ActivityResult activityResult = (ActivityResult) result;
        ProfileFragment profileFragment = this.fragment;
        switch (this.action) {
            case 0:
                AppGlobals.checkNotNullParameter("this$0", profileFragment);
                // Cancelled results are ignored. Without an
                // "extra_email" string, nothing happens either.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    // A result with no data intent is handled the same way as one without the
                    // email extra.
                    String email = data != null ? data.getStringExtra("extra_email") : null;
                    if (email != null) {
                        NavController navController = profileFragment.getNavController();
                        navController.navigate(new EmailDirections(email));
                        break;
                    }
                }
                break;
            default:
                AppGlobals.checkNotNullParameter("this$0", profileFragment);
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data2 = activityResult.getData();
                    String email2 = data2 != null ? data2.getStringExtra("extra_email") : null;
                    if (email2 == null) {
                        // The reload passes true and a ProfileRetryAction with code 21 bound to
                        // the fragment; any cancelled or non-OK result skips both this reload and
                        // navigation.
                        profileFragment.getViewModel().load(true, new ProfileRetryAction(21, profileFragment));
                        break;
                    } else {
                        NavController navController2 = profileFragment.getNavController();
                        navController2.navigate(new EmailDirections(email2));
                        break;
                    }
                }
                break;
        }
    }
}
