/*
 * Holds two flags for a setup step, both starting at false, and derives canProceed by passing
 * AppCalls.combineLatest of the two through ItemRemoveCallback. isLastPage is read once from the
 * "extra_is_last_page" saved-state entry.
 */
package nu.veldezo.event_core.feature.profile.setup;

import helpers.AppCalls;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MediatorLiveData;

import base.BaseViewModel;

import common.AppGlobals;

import livedata.LiveDataTransforms;

import app.repository.ItemRemoveCallback;

public final class ProfileSetupGpsViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> gpsEnabled;
    public final MutableLiveData<Boolean> locationPermitted;
    public final boolean isLastPage;
    public final MediatorLiveData canProceed;

    public ProfileSetupGpsViewModel(SavedStateHandle handle) {
        super();
        AppGlobals.checkNotNullParameter("handle", handle);
        Boolean lastPageExtra = (Boolean) handle.get("extra_is_last_page");
        boolean fallback = false;
        // If the extra is absent, the value falls back to false, so a page is treated as the last
        // page only when the flag is explicitly true.
        boolean lastPage = lastPageExtra != null ? lastPageExtra.booleanValue() : fallback;
        this.isLastPage = lastPage;
        this.gpsEnabled = new MutableLiveData(false);
        this.locationPermitted = new MutableLiveData(false);
        this.canProceed = LiveDataTransforms.map(AppCalls.combineLatest(this.gpsEnabled, this.locationPermitted), new ItemRemoveCallback(23, this));
    }
}
