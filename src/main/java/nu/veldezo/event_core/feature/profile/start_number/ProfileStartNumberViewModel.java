/*
 * Holds the start-number connection state for the bottom sheet. updateProfile turns a Profile into
 * one of three states, assigned with its participant, available, or unavailable, and publishes it
 * in startNumberState. combinedState is built from mutableParticipant and startNumberState through
 * combineLatest, mapped by StartNumberStateMapper. participant is a distinct-until-changed view of
 * mutableParticipant, refresh is a single-event view of mutableRefresh, and showInput exposes
 * setShowInput's value. loadStartNumber launches LoadStartNumberAction with this view model in the
 * view-model scope.
 */
package nu.veldezo.event_core.feature.profile.start_number;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import common.AppGlobals;

import ext.Extensions;

import ktx.Builders;

import livedata.LiveDataTransforms;

import mappers.StartNumberStateMapper;

import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;

import app.repository.ProfileRepository;

import startnumber.LoadStartNumberAction;
import startnumber.StartNumberAssigned;
import startnumber.StartNumberAvailable;
import startnumber.StartNumberRepository;
import startnumber.StartNumberUnavailable;

public final class ProfileStartNumberViewModel extends BaseViewModel {
    public final ProfileRepository profileRepository;
    public final StartNumberRepository startNumberRepository;
    public final MutableLiveData mutableParticipant;
    public final MediatorLiveData participant;
    public final MutableLiveData mutableStartNumberState;
    public final MutableLiveData startNumberState;
    public final MutableLiveData mutableShowInput;
    public final MutableLiveData showInput;
    public final MutableLiveData mutableRefresh;
    public final MediatorLiveData refresh;
    public final MediatorLiveData combinedState;
    /**
     * Starts empty, not null, so code reading it never sees null before the user types.
     */
    public String startNumberInput = "";
    public final androidx.lifecycle.LiveData profileState;
    public final MutableLiveData isLoading = loading;

    public ProfileStartNumberViewModel(ProfileRepository profileRepository, StartNumberRepository startNumberRepository) {
        super();
        AppGlobals.checkNotNullParameter("profileRepository", profileRepository);
        this.profileRepository = profileRepository;
        this.startNumberRepository = startNumberRepository;
        profileState = profileRepository.observeProfile();
        mutableParticipant = new MutableLiveData();
        // Repeated equal values are filtered here, but combinedState reads mutableParticipant
        // directly, so it can still see repeats.
        participant = LiveDataTransforms.distinctUntilChanged(mutableParticipant);
        mutableStartNumberState = new MutableLiveData();
        startNumberState = mutableStartNumberState;
        mutableShowInput = new MutableLiveData();
        showInput = mutableShowInput;
        mutableRefresh = new MutableLiveData();
        refresh = Extensions.asSingleEvent(mutableRefresh);
        combinedState = LiveDataTransforms.map(helpers.AppCalls.combineLatest(mutableParticipant, startNumberState),
                new StartNumberStateMapper(9));
    }

    public final void requestRefresh() {
        // The value is always TRUE; only the fact of a request matters.
        mutableRefresh.setValue(Boolean.TRUE);
    }

    public final void updateProfile(Profile profile) {
        AppGlobals.checkNotNullParameter("profile", profile);
        boolean hasParticipant = profile.hasParticipant();
        Participant participant = profile.participant;
        Object state;
        // For example, a profile with a participant gives StartNumberAssigned. A profile without
        // one but with a non-null startNumberConnection gives StartNumberAvailable, and a null
        // settings object or null connection gives StartNumberUnavailable. If hasParticipant() is
        // false while the participant field is non-null, the result is StartNumberUnavailable even
        // with a connection.
        if (hasParticipant) {
            AppGlobals.checkNotNull(participant);
            state = new StartNumberAssigned(participant);
        } else {
            EventSettings settings = profile.eventSettings;
            state = (settings != null ? settings.startNumberConnection : null) != null && participant == null
                    ? StartNumberAvailable.INSTANCE
                    : StartNumberUnavailable.INSTANCE;
        }
        // setValue must be called on the main thread.
        mutableStartNumberState.setValue(state);
    }

    public final void setShowInput(boolean show) {
        mutableShowInput.setValue(show);
    }

    public final void loadStartNumber() {
        // Runs in viewModelScope, so loading is cancelled when this view model is cleared.
        Builders.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadStartNumberAction(this, null), 3);
    }
}
