/*
 * Exposes the repository's observed profile as LiveData for the share-profile step. The LiveData
 * is taken once in the constructor, after both arguments are null-checked.
 */
package nu.veldezo.event_core.feature.profile.setup;

import base.BaseViewModel;

import androidx.lifecycle.SavedStateHandle;

import common.AppGlobals;

import androidx.lifecycle.LiveData;

import app.repository.ProfileRepository;

public final class ProfileSetupShareProfileViewModel extends BaseViewModel {
    public final LiveData profile;

    public ProfileSetupShareProfileViewModel(SavedStateHandle savedStateHandle, ProfileRepository profileRepository) {
        AppGlobals.checkNotNullParameter("handle", savedStateHandle);
        AppGlobals.checkNotNullParameter("profileRepository", profileRepository);
        this.profile = profileRepository.observeProfile();
    }
}
