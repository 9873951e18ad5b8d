// Click listeners of screens; the kind picks the body.
package listeners;

import android.view.View;

import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel;
import nu.veldezo.event_core.feature.pincode.PinCodeState;

public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    /**
     * The keypad button whose tag gives the digit in kind 9; the two-argument constructor leaves
     * it null, and kind 10 does not read it.
     */
    public final View view;

    public ViewClickListener(Object target, int kind, View view) {
        this.target = target;
        this.kind = kind;
        this.view = view;
    }

    public ViewClickListener(int kind, Object target) {
        this(target, kind, null);
    }

    @Override
    public void onClick(View clicked) {
        switch (kind) {
            case 9:
                // A keypad digit (tag "digitN") is added to the code until the code is complete.
                FollowPinCodeViewModel viewModel = ((FollowPinCodeFragment) target).getViewModel();
                // A null pin code counts as empty.
                String code = viewModel.pinCode.getValue() == null ? "" : (String) viewModel.pinCode.getValue();
                // Digits are dropped once the code reaches PinCodeState.LENGTH or while loading is
                // true; a null loading value counts as not loading.
                if (code.length() < PinCodeState.LENGTH && !Boolean.TRUE.equals(viewModel.loading.getValue())) {
                    // The tag's text after its "digit" prefix is appended, so code "12" with tag
                    // "digit7" becomes "127". The tag comes from the stored view, not the clicked
                    // one.
                    viewModel.pinCode.setValue(code + ((String) view.getTag()).substring("digit".length()));
                }
                return;
            case 10:
                // The followers screen's back button.
                ((androidx.navigation.NavController) ((nu.veldezo.event_core.feature.followers.FollowersFragment) target).navController.getValue()).navigateUp();
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
