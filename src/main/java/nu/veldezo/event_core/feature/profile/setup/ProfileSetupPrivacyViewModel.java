/*
 * Holds the ProfileRepository given at construction for the privacy step; both constructor
 * arguments are null-checked first, so a missing dependency fails at construction rather than on
 * later use.
 */
package nu.veldezo.event_core.feature.profile.setup;

import base.BaseViewModel;

import androidx.lifecycle.SavedStateHandle;

import common.AppGlobals;

import app.repository.ProfileRepository;

public final class ProfileSetupPrivacyViewModel extends BaseViewModel {
    public final ProfileRepository profileRepository;

    public ProfileSetupPrivacyViewModel(SavedStateHandle savedStateHandle, ProfileRepository profileRepository) {
        AppGlobals.checkNotNullParameter("handle", savedStateHandle);
        AppGlobals.checkNotNullParameter("profileRepository", profileRepository);
        this.profileRepository = profileRepository;
    }
}
