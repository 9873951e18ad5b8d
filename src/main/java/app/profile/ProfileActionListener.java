/*
 * An observer bound to a ProfileFragment and an action number that turns each emitted value into
 * one profile-screen action. onChanged casts the value to Boolean, so a value of any other type
 * throws ClassCastException before anything happens. The actions navigate through the fragment's
 * NavController, start the register or login activity through the fragment's launchers, or show a
 * logout confirmation. Two actions first read the view model's current profile and do nothing
 * unless the relevant count is positive. The fragment is held for the observer's whole life and is
 * read at the moment of each change.
 */
package app.profile;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import common.AppGlobals;
import config.AppConfig;
import customization.ActivityCustomization;
import customization.UrlOverrides;
import dialog.AlertBuilder;
import androidx.fragment.app.FragmentActivity;
import listeners.DialogClickListener;
import androidx.navigation.NavDirections;
import androidx.navigation.NavController;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.profile.ProfileFragment;
import nu.veldezo.sportid.login.LoginActivity;
import nu.veldezo.sportid.register.RegisterActivity;
import startnumber.StartNumberDirections;

public final class ProfileActionListener implements Observer<Object> {

    /**
     * 0 opens followers, 1 find participants, 2 start number, 3 settings, 4 registration, 5 login,
     * 6 the logout dialog, 7 the QR sheet and 8 edit profile; every other value, negative ones
     * included, opens favorites.
     */
    public final int action;

    public final ProfileFragment fragment;

    public ProfileActionListener(ProfileFragment profileFragment, int action) {
        this.action = action;
        this.fragment = profileFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int action = this.action;
        ProfileFragment profileFragment = this.fragment;
        switch (action) {
            case 0:
                ((Boolean) value).booleanValue();
                AppGlobals.checkNotNullParameter("this$0", profileFragment);
                // The profile is read at tap time, so it is null until the view model has a value.
                Profile profileValue = (Profile) profileFragment.getViewModel().profileData.getValue();
                // Followers opens only when a profile is loaded and its followersCount is positive.
                // With a null profile or a count of zero, the tap does nothing.
                if (profileValue != null && profileValue.followersCount > 0) {
                    NavController navController = profileFragment.getNavController();
                    helpers.OutlinedCalls.navigateSafely(R.id.action_profile_to_followersFragment, navController);
                    break;
                }
                break;
            case 1:
                ((Boolean) value).booleanValue();
                AppGlobals.checkNotNullParameter("this$0", profileFragment);
                NavController navController2 = profileFragment.getNavController();
                helpers.OutlinedCalls.navigateSafely(R.id.action_profile_to_findParticipantsFragment, navController2);
                break;
            case 2:
                ((Boolean) value).booleanValue();
                AppGlobals.checkNotNullParameter("this$0", profileFragment);
                NavController navController3 = profileFragment.getNavController();
                // The start-number directions are chosen by the default spec's type
                NavDirections startNumberDirection;
                // A type of 1 picks StartNumberDirections; any other type uses
                // ProfileStartNumberDirections; in both cases the start number passed is null.
                switch (ProfileDefaults.defaultSpec.type) {
                    case 1:
                        startNumberDirection = new StartNumberDirections(null);
                        break;
                    default:
                        startNumberDirection = new ProfileStartNumberDirections(null);
                        break;
                }
                // This case calls navigate directly with a directions object, whereas the other
                // navigation cases go through navigateSafely with an action ID.
                navController3.navigate(startNumberDirection);
                break;
            case 3:
                ((Boolean) value).booleanValue();
                AppGlobals.checkNotNullParameter("this$0", profileFragment);
                NavController navController4 = profileFragment.getNavController();
                helpers.OutlinedCalls.navigateSafely(R.id.action_profile_to_settingsFragment, navController4);
                break;
            case 4:
                ((Boolean) value).booleanValue();
                AppGlobals.checkNotNullParameter("this$0", profileFragment);
                FragmentActivity activity = profileFragment.requireActivity();
                Event event = (Event) AppConfig.currentEvent.getValue();
                // Without a current event the nationality option stays visible, because the flag
                // falls back to false.
                boolean hideNationality = event != null ? event.hideCountryOption : false;
                // The theme color and the enter/exit animation pair travel to the launched
                // activity inside this customization object; the login case builds the same one.
                ActivityCustomization activityCustomization = new ActivityCustomization(AppConfig.getThemeColor(), new int[]{R.anim.activity_bounce_enter, R.anim.activity_bounce_exit});
                UrlOverrides urlOverrides = new UrlOverrides(AppConfig.getBaseUrl(), AppConfig.getApiUrl());
                Intent intent = new Intent(activity, RegisterActivity.class);
                // The register intent carries four extras (the editor flag, the nationality flag,
                // the customization and the base/API URL overrides), while the login intent below
                // carries only the customization.
                intent.putExtra("extra_uses_poe_editor", true);
                intent.putExtra("extra_hide_nationality", hideNationality);
                intent.putExtra("extra_customization", activityCustomization);
                intent.putExtra("extra_url_overrides", urlOverrides);
                // The result is delivered to whatever callback registerLauncher was created with,
                // not to this observer.
                profileFragment.registerLauncher.launch(intent);
                break;
            case 5:
                ((Boolean) value).booleanValue();
                AppGlobals.checkNotNullParameter("this$0", profileFragment);
                FragmentActivity activity2 = profileFragment.requireActivity();
                ActivityCustomization activityCustomization2 = new ActivityCustomization(AppConfig.getThemeColor(), new int[]{R.anim.activity_bounce_enter, R.anim.activity_bounce_exit});
                Intent intent2 = new Intent(activity2, LoginActivity.class);
                intent2.putExtra("extra_customization", activityCustomization2);
                profileFragment.loginLauncher.launch(intent2);
                break;
            case 6:
                ((Boolean) value).booleanValue();
                AppGlobals.checkNotNullParameter("this$0", profileFragment);
                AlertBuilder alertBuilder = new AlertBuilder(profileFragment.requireContext());
                alertBuilder.setIcon(R.drawable.ic_logout, AppConfig.getThemeColor());
                alertBuilder.setTitle(R.string.profile_logout_dialog_title);
                alertBuilder.setMessage(R.string.profile_logout_dialog_message);
                // Only the positive button gets a listener, a DialogClickListener with code 4
                // bound to the fragment; the negative button is set with no listener.
                alertBuilder.setPositiveButton(R.string.general_yes, new DialogClickListener(4, profileFragment));
                alertBuilder.setNegativeButton(R.string.general_no);
                alertBuilder.show();
                break;
            case 7:
                ((Boolean) value).booleanValue();
                AppGlobals.checkNotNullParameter("this$0", profileFragment);
                NavController navController7 = profileFragment.getNavController();
                helpers.OutlinedCalls.navigateSafely(R.id.action_profile_to_profileQrBottomSheetFragment, navController7);
                break;
            case 8:
                ((Boolean) value).booleanValue();
                AppGlobals.checkNotNullParameter("this$0", profileFragment);
                NavController navController8 = profileFragment.getNavController();
                helpers.OutlinedCalls.navigateSafely(R.id.action_profile_to_editProfile, navController8);
                break;
            default:
                ((Boolean) value).booleanValue();
                AppGlobals.checkNotNullParameter("this$0", profileFragment);
                // Same guard as case 0, using followingCount instead: a null profile or a count of
                // zero leaves the screen unchanged.
                Profile profileValue2 = (Profile) profileFragment.getViewModel().profileData.getValue();
                // Like case 0, favorites opens only when a profile is loaded and its followingCount
                // is positive. Otherwise the tap does nothing.
                if (profileValue2 != null && profileValue2.followingCount > 0) {
                    NavController navController9 = profileFragment.getNavController();
                    helpers.OutlinedCalls.navigateSafely(R.id.action_profile_to_favoritesFragment, navController9);
                    break;
                }
                break;
        }
    }
}
