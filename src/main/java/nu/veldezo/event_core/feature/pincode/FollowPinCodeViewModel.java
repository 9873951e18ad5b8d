package nu.veldezo.event_core.feature.pincode;

import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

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
    public final x0_2 pinCode;
    public final w0_2<PinCodeState> pinCodeState;

    public FollowPinCodeViewModel(CheckpointRepository participantsRepository) {
        AppGlobals.checkNotNullParameter("participantsRepository", participantsRepository);

        this.participantsRepository = participantsRepository;
        this.pinCode = new x0_2();
        // Transformations.map recomputes pinCodeState on every change to pinCode, so pinCode must
        // be created first.
        this.pinCodeState = Transformations.map(pinCode, new MappingLambda(19, this));
    }

    /** The participant the code is for; set from the navigation arguments when the view model is made. */
    public long participantId;
    public final x0_2<Participant> participant = new x0_2<>();
    /** A wrong pin is posted here; it is the screen's error. */
    public final x0_2 errorMessage = error;

    public final void prepare() {
        loading.l(true);
        error.l(null);
    }

    public final void finish() {
        loading.l(false);
    }

}
