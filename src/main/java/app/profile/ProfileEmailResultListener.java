package app.profile;

import android.content.Intent;

import actions.ProfileRetryAction;
import common.AppGlobals;
import email.EmailDirections;
import email.EmailRequestIds;
import navigation.ScreenNavigator;
import navutil.NavigationHelper;
import nu.veldezo.event_core.feature.profile.ProfileFragment;
import reflect.FragmentProperty;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

/**
 * Handles results of launched screens. Action 0 and every other value treat a result without an
 * email differently.
 */
public final class ProfileEmailResultListener implements ActivityResultCallback<Object> {

    public final int action;

    public final ProfileFragment fragment;

    public ProfileEmailResultListener(ProfileFragment profileFragment, int i10) {
        this.action = i10;
        this.fragment = profileFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        ProfileFragment profileFragment = this.fragment;
        switch (this.action) {
            case 0:
                FragmentProperty[] fragmentPropertyArr = ProfileFragment.defaultProperties;
                AppGlobals.checkNotNullParameter("this$0", profileFragment);
                // -1 is Activity.RESULT_OK, so cancelled results are ignored. Without an
                // "extra_email" string, nothing happens either.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    String stringExtra = data != null ? data.getStringExtra("extra_email") : null;
                    if (stringExtra != null) {
                        ScreenNavigator navController = profileFragment.getNavController();
                        int requestId = EmailRequestIds.id;
                        NavigationHelper.navigate(navController, new EmailDirections(stringExtra));
                        break;
                    }
                }
                break;
            default:
                FragmentProperty[] fragmentPropertyArr2 = ProfileFragment.defaultProperties;
                AppGlobals.checkNotNullParameter("this$0", profileFragment);
                if (activityResult.getResultCode() == -1) {
                    Intent data2 = activityResult.getData();
                    String stringExtra2 = data2 != null ? data2.getStringExtra("extra_email") : null;
                    // Here an OK result with no email reloads the profile, where action 0 would do
                    // nothing.
                    if (stringExtra2 == null) {
                        profileFragment.getViewModel().load(true, new ProfileRetryAction(21, profileFragment));
                        break;
                    } else {
                        // With an email, both branches open the email screen for that address.
                        ScreenNavigator navController2 = profileFragment.getNavController();
                        int requestId2 = EmailRequestIds.id;
                        NavigationHelper.navigate(navController2, new EmailDirections(stringExtra2));
                        break;
                    }
                }
                break;
        }
    }
}
