/*
 * Runs a step-by-step profile setup flow. It keeps the current step index in LiveData, starting at
 * 0, and moves it forward on each non-final "next" click. On the final click it either launches
 * SubmitProfileAction in the view-model scope, passing this view model, when AppConfig.isReady()
 * holds, or fires the one-shot error event. The profile role is read once from ProfileRoleStore at
 * construction.
 */
package nu.veldezo.event_core.feature.profile.setup;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import common.AppGlobals;

import config.AppConfig;

import events.OneShotLiveData;

import ext.Extensions;

import ktx.Builders;

import nu.veldezo.event_core.data.model.ProfileRole;

import app.repository.ProfileRepository;
import app.repository.LocationRepository;

import roles.ProfileRoleStore;

import setup.SubmitProfileAction;

public final class ProfileSetupViewModel extends BaseViewModel {
    public ProfileRole profileRole;
    public final ProfileRepository profileRepository;
    public final MutableLiveData mutableStep;
    public final MutableLiveData step;
    public final OneShotLiveData mutableFinishEvent;
    public final OneShotLiveData finishEvent;
    public final OneShotLiveData mutableErrorEvent;
    public final OneShotLiveData errorEvent;

    public ProfileSetupViewModel(ProfileRepository profileRepository, LocationRepository settingsRepository) {
        super();
        AppGlobals.checkNotNullParameter("profileRepository", profileRepository);
        AppGlobals.checkNotNullParameter("settingsRepository", settingsRepository);
        this.profileRepository = profileRepository;
        ProfileRole role = ProfileRoleStore.getRole();
        // A missing stored role falls back to PARTICIPANT, so the field starts out non-null.
        profileRole = role == null ? ProfileRole.PARTICIPANT : role;
        mutableStep = new MutableLiveData(Integer.valueOf(0));
        // step is the same object as mutableStep under a second name, and the event pairs below
        // alias each other the same way, so a write to either name reaches every observer.
        step = mutableStep;
        mutableFinishEvent = new OneShotLiveData(3);
        finishEvent = mutableFinishEvent;
        mutableErrorEvent = new OneShotLiveData(3);
        errorEvent = mutableErrorEvent;
    }

    public final void onNextClicked(boolean isLast) {
        if (isLast) {
            // On the last step the profile is submitted, or an error is reported
            if (AppConfig.isReady()) {
                // The work runs in viewModelScope, so it is cancelled when this view model is
                // cleared.
                Builders.launch(ViewModelKt.getViewModelScope(this), null, null, new SubmitProfileAction(this, null), 3);
            } else {
                Extensions.trigger(mutableErrorEvent);
            }
        } else {
            // A null step counts as 0, so from null the next step is 1 and from 2 it is 3. No
            // upper bound is checked here; the caller decides when isLast is true.
            Integer current = (Integer) step.getValue();
            int nextStep;
            if (current != null) {
                nextStep = current;
            } else {
                nextStep = 0;
            }
            nextStep++;
            setStep(nextStep);
        }
    }

    /**
     * It writes only when the value differs, so repeating the current step does not notify
     * observers. For example, setStep(2) while at 2 does nothing.
     */
    public final void setStep(int newStep) {
        MutableLiveData mutableStep = this.mutableStep;
        Integer current = (Integer) mutableStep.getValue();
        if (current == null || current.intValue() != newStep) {
            mutableStep.setValue(newStep);
        }
    }
}
