// Observers of a screen's view state; the kind picks the body.
package fragments;

import androidx.lifecycle.Observer;

import app.pincode.FollowPinCodeCheckKt;

import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.pincode.PinCodeState;

public final class ViewStateObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ViewStateObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 8:
                // Shows the code; a complete code is checked against the server at once.
                FollowPinCodeFragment fragment = (FollowPinCodeFragment) target;
                PinCodeState state = (PinCodeState) value;
                fragment.getBinding().pinCodeView.setText(state.code);
                if (state.isComplete()) {
                    FollowPinCodeCheckKt.checkPinCode(fragment.getViewModel(), state.code);
                } else {
                    fragment.getViewModel().error.setValue(null);
                }
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
