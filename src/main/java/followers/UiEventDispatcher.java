/*
 * Acts as one listener object for many screens. Each instance pairs an index with a target, and
 * every callback casts the target to the type its branch expects and forwards the event to that
 * screen or its view model. Because one interface serves several screens, the index must match
 * both the callback the instance is registered for and the target's type; a mismatch reaches
 * another branch or the default one and fails with ClassCastException. The camera and marker
 * callbacks ignore the index. Refresh branches mostly start a reload job in a view model's scope,
 * while the result, outcome and menu branches update LiveData or finish an activity.
 */
package followers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import scanning.QrScanCallback;
import share.MapSnapshotCallback;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import app.ui.callbacks.ActionDispatcher;
import androidx.activity.result.ActivityResult;
import activityresult.OutcomeCallback;
import binder.RemoteDelegate;
import common.AppGlobals;
import androidx.core.content.ContextCompat;
import coroutines.JobLauncher;
import followingview.RefreshFollowingTask;
import fragmentresult.ResultListener;
import nl.darkbyte.country_data.model.Country;
import maps.CallbackBinder;
import maps.CameraMoveListener;
import maps.MapHandle;
import maps.MarkerListener;
import mapview.MapViewController;
import notifications.NotificationsLoadJob;
import permission.PermissionRequest;
import preferences.PreferencesEditor;
import profile.ProfileLoadJob;
import ranking.LoadRaceRankingJob;
import ranking.LoadRankingJob;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import savedevents.SavedEventsLoadJob;
import storage.AppPreferences;
import androidx.appcompat.app.AppCompatDelegate;
import timeline.TimelineInitializer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Map;

import nu.veldezo.event_core.data.model.AppAppearance;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.followers.FollowersFragment;
import nu.veldezo.event_core.feature.followers.FollowersViewModel;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.following.FollowingViewModel;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.notifications.NotificationsViewModel;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultEventFragment;
import nu.veldezo.event_core.feature.share_result.ScreenSlideShareResultSelfieFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.timeline.TimelineViewModel;
import nu.veldezo.shared.data.model.Gender;
import nu.veldezo.sportid.register.RegisterActivity;

/**
 * Every method reads the same two fields, so an instance carries its routing with it into
 * whichever listener slot it is placed in.
 */
public final class UiEventDispatcher implements ResultListener, MarkerListener, CameraMoveListener, OutcomeCallback, PopupMenu.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Branch selector. Values 0 to 4, 7 and 10 to 12 pick refresh screens; 8, 9 and 13 pick
     * outcome handlers; 14 and 15 pick menus; 17 picks the share-event page. Each method's default
     * branch takes every other value.
     */
    public final int index;
    /**
     * The screen or controller that receives the event. Its expected type depends on the index and
     * on which method runs.
     */
    public final Object target;

    public UiEventDispatcher(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override // maps.CameraMoveListener
    public final void onMoveStarted(int reason) {
        // Index is not read here, so an instance used as a camera listener must target a
        // RaceReplayFullScreenFragment.
        RaceReplayFullScreenFragment raceReplayFullScreenFragment = (RaceReplayFullScreenFragment) this.target;
        AppGlobals.checkNotNullParameter("this$0", raceReplayFullScreenFragment);
        // Only a user gesture clears the followed target, so camera moves started by the app
        // itself keep following it.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            raceReplayFullScreenFragment.getViewModel().setTarget(null);
        }
    }

    @Override // maps.MarkerListener
    public final void onMarkerEvent(Marker marker) {
        MapViewController mapViewController = (MapViewController) this.target;
        AppGlobals.checkNotNullParameter("this$0", mapViewController);
        // Index is ignored here too. The marker is published through LiveData for its observers,
        // and setValue must be called on the main thread.
        mapViewController.markerEvents.setValue(marker);
    }

    @Override // activityresult.OutcomeCallback
    public final void onOutcome(Object result) {
        // Starts as true and is cleared only when fine location is not granted, so it reflects the
        // current permission rather than the result argument.
        boolean granted = true;
        // 8 handles location, 9 the QR camera, 13 the selfie camera, and any other index a
        // register result.
        switch (this.index) {
            case 8:
                ProfileSetupGpsFragment profileSetupGpsFragment = (ProfileSetupGpsFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", profileSetupGpsFragment);
                ProfileSetupGpsViewModel viewModel = (ProfileSetupGpsViewModel) profileSetupGpsFragment.viewModel.getValue();
                // The permission is queried directly; result is not read in this branch.
                if (ContextCompat.checkSelfPermission(profileSetupGpsFragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
                MutableLiveData locationGranted = viewModel.locationPermitted;
                // The value is set only when it differs from the current one, so observers
                // aren't notified twice with the same state.
                if (!AppGlobals.areEqual(granted, locationGranted.getValue())) {
                    locationGranted.setValue(granted);
                }
                return;
            case 9:
                ScanQrFragment scanQrFragment = (ScanQrFragment) this.target;
                // A null result would throw when it is unboxed below.
                Boolean cameraGranted = (Boolean) result;
                AppGlobals.checkNotNullParameter("this$0", scanQrFragment);
                if (cameraGranted.booleanValue()) {
                    // On grant the scanner starts, handing this fragment to the scan callback.
                    scanQrFragment.getBinding().scanner.start(new QrScanCallback(1, scanQrFragment));
                    return;
                } else {
                    ((PermissionRequest) scanQrFragment.permissionLauncher.getValue()).launch();
                    return;
                }
            case 13:
                SelfieFragment selfieFragment = (SelfieFragment) this.target;
                Map cameraGrants = (Map) result;
                AppGlobals.checkNotNullParameter("this$0", selfieFragment);
                // The grant map itself is only null-checked. The camera starts based on the
                // fragment's own permission check, and nothing happens when that check fails.
                AppGlobals.checkNotNull(cameraGrants);

                if (selfieFragment.hasCameraPermission()) {
                    selfieFragment.getCameraController().startCamera();
                    return;
                }
                return;
            default:
                // Only RESULT_OK closes the register activity and passes the email extra on; any
                // other result code leaves the activity open.
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                ActivityResult outcome = (ActivityResult) result;
                AppGlobals.checkNotNullParameter("this$0", registerActivity);
                if (outcome.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = new Intent();
                    Intent data = outcome.getData();
                    // A missing data intent still produces an extra_email entry, with a null
                    // value.
                    intent.putExtra("extra_email", data != null ? data.getStringExtra("extra_email") : null);
                    registerActivity.setResult(Activity.RESULT_OK, intent);
                    registerActivity.finish();
                    return;
                }
                return;
        }
    }

    @Override // fragmentresult.ResultListener
    public final void onResult(String requestKey, Bundle result) {
        // Index 17 is the share-event page; every other index is treated as the selfie share page.
        switch (this.index) {
            case 17:
                ScreenSlideShareResultEventFragment screenSlideShareResultEventFragment = (ScreenSlideShareResultEventFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", screenSlideShareResultEventFragment);
                // The request key must be non-null but is otherwise unused. The event page just
                // flags that sharing was requested.
                AppGlobals.checkNotNullParameter("<unused var>", requestKey);
                screenSlideShareResultEventFragment.getShareResultViewModel().shareRequested.setValue(Boolean.TRUE);
                return;
            default:
                ScreenSlideShareResultSelfieFragment screenSlideShareResultSelfieFragment = (ScreenSlideShareResultSelfieFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", screenSlideShareResultSelfieFragment);
                AppGlobals.checkNotNullParameter("<unused var>", requestKey);
                // Nothing happens unless a participant is selected and the map handle is set;
                // either missing condition ends the call silently.
                Participant participant = (Participant) ((ShareResultViewModel) screenSlideShareResultSelfieFragment.shareResultViewModel.getValue()).selectedParticipant.getValue();
                if (participant != null) {
                    MapHandle mapHandle = screenSlideShareResultSelfieFragment.map;
                    if (mapHandle != null) {
                        // The snapshot callback is given the fragment and the selected
                        // participant.
                        MapSnapshotCallback callback = new MapSnapshotCallback(screenSlideShareResultSelfieFragment, 16, participant);
                        try {
                            RemoteDelegate delegate = mapHandle.delegate;
                            CallbackBinder callbackBinder = new CallbackBinder(callback);
                            Parcel parcel = delegate.newParcel();
                            // writeStrongBinder sends the callback wrapper as a binder object, so
                            // the remote side can call back into it. The second binder argument is
                            // written as null.
                            parcel.writeStrongBinder(callbackBinder);
                            parcel.writeStrongBinder(null);
                            // Transaction code 38 on the map delegate
                            delegate.transact(parcel, 38);
                            return;
                        } catch (RemoteException e) {
                            // RemoteException is checked, so it is rethrown wrapped in the
                            // unchecked RuntimeRemoteException, which then escapes onResult.
                            throw new RuntimeRemoteException(e);
                        }
                    }

                    return;
                }

                return;
        }
    }

    @Override // SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Each case casts target to its own screen type, so the index and the fragment must be
        // paired correctly when the listener is created.
        switch (this.index) {
            case 0:
                FollowersFragment followersFragment = (FollowersFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", followersFragment);
                FollowersViewModel viewModel = followersFragment.getViewModel();
                // Reload jobs run in the view model's scope, so they survive view recreation and
                // are cancelled when the view model is cleared.
                JobLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new followersview.LoadFollowersTask(viewModel, null), 3);
                return;
            case 1:
                FollowingFragment followingFragment = (FollowingFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", followingFragment);
                FollowingViewModel followingViewModel = followingFragment.getViewModel();
                // Cases 1, 2, 7 and 12 and the default branch follow the same pattern as case 0,
                // each with its own screen's load job.
                JobLauncher.launch(ViewModelKt.getViewModelScope(followingViewModel), null, null, new RefreshFollowingTask(followingViewModel, null), 3);
                return;
            case 2:
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", notificationsFragment);
                NotificationsViewModel notificationsViewModel = notificationsFragment.getViewModel();
                JobLauncher.launch(ViewModelKt.getViewModelScope(notificationsViewModel), null, null, new NotificationsLoadJob(notificationsViewModel, null), 3);
                return;
            case 3:
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", findParticipantsFragment);
                // Delegates to the view model's own refresh instead of launching a job from this
                // listener.
                findParticipantsFragment.getViewModel().refresh();
                return;
            case 4:
                SearchParticipantsFragment searchParticipantsFragment = (SearchParticipantsFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", searchParticipantsFragment);
                SearchParticipantsViewModel searchParticipantsViewModel = searchParticipantsFragment.getViewModel();
                // Refresh re-submits the current search text as the query. MutableLiveData
                // notifies observers on every setValue, even for an unchanged string, so the
                // search runs again.
                String participantQuery = searchParticipantsFragment.getBinding().searchBar.getText().toString();
                AppGlobals.checkNotNullParameter("query", participantQuery);
                searchParticipantsViewModel.query.setValue(participantQuery);
                return;
            case 7:
                GlobalProfileFragment globalProfileFragment = (GlobalProfileFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", globalProfileFragment);
                ProfileViewModel profileViewModel = globalProfileFragment.getViewModel();
                JobLauncher.launch(ViewModelKt.getViewModelScope(profileViewModel), null, null, new ProfileLoadJob(profileViewModel, null), 3);
                return;
            case 10:
                RankingListFragment rankingListFragment = (RankingListFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", rankingListFragment);
                RankingViewModel rankingViewModel = rankingListFragment.getViewModel();
                LiveData raceIdMapping = rankingViewModel.raceIdMapping;
                // A known race id loads that race's ranking; without a mapping, the general
                // ranking is loaded.
                if (raceIdMapping.getValue() != null) {
                    Long raceId = (Long) raceIdMapping.getValue();
                    // raceId is read from the LiveData a second time, and a null from that read
                    // passes -1. For example, a mapping of 42 loads race 42.
                    JobLauncher.launch(ViewModelKt.getViewModelScope(rankingViewModel), null, null, new LoadRaceRankingJob(rankingViewModel, raceId != null ? raceId.longValue() : -1L, null), 3);
                    return;
                } else {
                    JobLauncher.launch(ViewModelKt.getViewModelScope(rankingViewModel), null, null, new LoadRankingJob(rankingViewModel, null), 3);
                    return;
                }
            case 11:
                SearchRankingFragment searchRankingFragment = (SearchRankingFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", searchRankingFragment);
                SearchRankingViewModel searchRankingViewModel = searchRankingFragment.getViewModel();
                String rankingQuery = searchRankingFragment.getBinding().searchBar.getText().toString();
                AppGlobals.checkNotNullParameter("query", rankingQuery);
                // Same re-submission as the participant search, written to queryInput instead.
                searchRankingViewModel.queryInput.setValue(rankingQuery);
                return;
            case 12:
                SavedEventsFragment savedEventsFragment = (SavedEventsFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", savedEventsFragment);
                SavedEventsViewModel savedEventsViewModel = savedEventsFragment.getSavedEventsViewModel();
                JobLauncher.launch(ViewModelKt.getViewModelScope(savedEventsViewModel), null, null, new SavedEventsLoadJob(savedEventsViewModel, null), 3);
                return;
            default:
                // Every index not listed above lands here, so its target must be a
                // TimelineFragment.
                TimelineFragment timelineFragment = (TimelineFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", timelineFragment);
                TimelineViewModel timelineViewModel = timelineFragment.getViewModel();
                JobLauncher.launch(ViewModelKt.getViewModelScope(timelineViewModel), null, null, new TimelineInitializer(timelineViewModel, null), 3);
                return;
        }
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // 14 chooses an appearance, 15 a country, and every other index a gender.
        switch (this.index) {
            case 14:
                SettingsAppearanceFragment settingsAppearanceFragment = (SettingsAppearanceFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", settingsAppearanceFragment);
                SettingsAppearanceViewModel viewModel = (SettingsAppearanceViewModel) settingsAppearanceFragment.viewModel.getValue();
                // Menu item ids double as positions in appearances, so they must run from 0 to
                // length minus 1; a larger id throws ArrayIndexOutOfBoundsException.
                AppAppearance value = settingsAppearanceFragment.appearances[menuItem.getItemId()];
                AppGlobals.checkNotNullParameter("value", value);
                SharedPreferences sharedPreferences = AppPreferences.defaultPreferences;
                // The choice is saved to preferences, then applied to all activities through the
                // default night mode, then published to the view model. If the preferences are
                // missing, none of these steps runs.
                if (sharedPreferences != null) {
                    PreferencesEditor.edit(sharedPreferences, false, new ActionDispatcher(27, value));
                    AppCompatDelegate.setDefaultNightMode(value.getSetting());
                    viewModel.appearance.setValue(value);
                } else {
                    AppGlobals.throwUninitializedPropertyAccessException("defaultPreferences");
                    throw null;
                }
                // Returning true marks the menu click as handled.
                return true;
            case 15:
                SettingsEditProfileCountryFragment settingsEditProfileCountryFragment = (SettingsEditProfileCountryFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", settingsEditProfileCountryFragment);
                SettingsEditProfileViewModel countryViewModel = settingsEditProfileCountryFragment.getViewModel();
                // The country is looked up by the menu item id, so each item's id must be the key
                // or position of its country.
                Country country = (Country) settingsEditProfileCountryFragment.countries.get(menuItem.getItemId());
                AppGlobals.checkNotNullParameter("country", country);
                countryViewModel.country.setValue(country);
                return true;
            default:
                SettingsEditProfileGenderFragment settingsEditProfileGenderFragment = (SettingsEditProfileGenderFragment) this.target;
                AppGlobals.checkNotNullParameter("this$0", settingsEditProfileGenderFragment);
                SettingsEditProfileViewModel genderViewModel = settingsEditProfileGenderFragment.getViewModel();
                // The gender lookup follows the same id convention as the country menu.
                Gender gender = (Gender) settingsEditProfileGenderFragment.genders.get(menuItem.getItemId());
                AppGlobals.checkNotNullParameter("gender", gender);
                genderViewModel.gender.setValue(gender);
                return true;
        }
    }
}
