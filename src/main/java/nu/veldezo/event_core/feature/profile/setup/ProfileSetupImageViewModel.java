/*
 * Holds state for the profile image step. This covers the selected image value, which starts as
 * null, the profile observed from ProfileRepository, and an isLastPage flag from saved state.
 * titleState, buttonState, canSubmit and showHint are each a LiveDataTransforms.map of imageUri,
 * so all four recompute whenever a new value is set on mutableImageUri. loading and error are
 * built by AppUtils.asLiveData from their own MutableLiveData sources, which start without a
 * value.
 */
package nu.veldezo.event_core.feature.profile.setup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MediatorLiveData;

import base.BaseViewModel;

import common.AppGlobals;

import livedata.LiveDataTransforms;

import androidx.lifecycle.LiveData;

import app.repository.ItemRemoveCallback;
import app.repository.ProfileRepository;

import viewmodelstate.StateMapper;

import app.util.AppUtils;

public final class ProfileSetupImageViewModel extends BaseViewModel {
    public final MutableLiveData<Object> mutableImageUri;
    public final MutableLiveData<Object> imageUri;
    public final MutableLiveData<Object> loadingSource;
    public final MediatorLiveData loading;
    public final MutableLiveData<Object> errorSource;
    public final MediatorLiveData error;
    public final boolean isLastPage;
    public final LiveData profile;
    public final MediatorLiveData titleState;
    public final MediatorLiveData buttonState;
    public final MediatorLiveData canSubmit;
    public final MediatorLiveData showHint;
    public final ProfileRepository profileRepository;

    public ProfileSetupImageViewModel(SavedStateHandle handle, ProfileRepository profileRepository) {
        super();
        AppGlobals.checkNotNullParameter("handle", handle);
        AppGlobals.checkNotNullParameter("profileRepository", profileRepository);
        this.profileRepository = profileRepository;
        this.profile = profileRepository.observeProfile();
        Boolean lastPageExtra = (Boolean) handle.get("extra_is_last_page");
        boolean lastPage = false;
        // Without the extra, the flag stays false.
        if(lastPageExtra != null) {
            lastPage = lastPageExtra.booleanValue();
        }

        this.isLastPage = lastPage;
        this.mutableImageUri = new MutableLiveData<Object>(null);
        // imageUri is the same object as mutableImageUri, not a copy, so a value set through
        // either one reaches every mapping below.
        this.imageUri = this.mutableImageUri;
        this.titleState = LiveDataTransforms.map(this.imageUri, new StateMapper(5));
        this.buttonState = LiveDataTransforms.map(this.imageUri, new StateMapper(6));
        // Unlike the three StateMapper mappings, canSubmit's mapper is given the view model
        // itself, so it can read other members such as isLastPage.
        this.canSubmit = LiveDataTransforms.map(this.imageUri, new ItemRemoveCallback(24, this));
        this.showHint = LiveDataTransforms.map(this.imageUri, new StateMapper(7));
        this.loadingSource = new MutableLiveData<Object>();
        this.loading = AppUtils.asLiveData(this.loadingSource);
        this.errorSource = new MutableLiveData<Object>();
        this.error = AppUtils.asLiveData(this.errorSource);
    }
}
