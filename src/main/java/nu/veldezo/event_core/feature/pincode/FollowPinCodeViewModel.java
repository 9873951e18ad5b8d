package nu.veldezo.event_core.feature.pincode;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import common.AppGlobals;

import nu.veldezo.event_core.data.model.Participant;

import app.repository.CheckpointRepository;
import repositories.MappingLambda;

import transforms.Transformations;

/**
 * Holds the entered pin code. pinCodeState is derived from pinCode.
 */
public final class FollowPinCodeViewModel extends BaseViewModel {
    public final CheckpointRepository participantsRepository;
    public final MutableLiveData pinCode;
    public final MediatorLiveData<PinCodeState> pinCodeState;

    public FollowPinCodeViewModel(CheckpointRepository participantsRepository) {
        AppGlobals.checkNotNullParameter("participantsRepository", participantsRepository);

        this.participantsRepository = participantsRepository;
        this.pinCode = new MutableLiveData();
        // Transformations.map recomputes pinCodeState on every change to pinCode, so pinCode must
        // be created first.
        this.pinCodeState = Transformations.map(pinCode, new MappingLambda(19, this));
    }

    /** The participant the code is for; set from the navigation arguments when the view model is made. */
    public long participantId;
    public final MutableLiveData<Participant> participant = new MutableLiveData<>();
    /** A wrong pin is posted here; it is the screen's error. */
    public final MutableLiveData errorMessage = error;

    public final void prepare() {
        loading.setValue(true);
        error.setValue(null);
    }

    public final void finish() {
        loading.setValue(false);
    }

}
