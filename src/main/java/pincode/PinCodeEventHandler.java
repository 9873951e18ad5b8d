package pincode;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;

import snackbar.SnackbarEvents;

/** One-time events of the pin-code screen: 0 navigate, 1 say who is followed now. */
public final class PinCodeEventHandler implements Observer<Object> {
    public final FollowPinCodeFragment fragment;
    public final int kind;

    public PinCodeEventHandler(FollowPinCodeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            NavHostFragment.findNavController(fragment).navigate((NavDirections) value);
        } else {
            // The message names the participant now followed.
            SnackbarEvents.messages.post(fragment.getString(R.string.follow_pin_code_followed, value));
        }
    }
}
