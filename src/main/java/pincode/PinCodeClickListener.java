/*
 * Turns taps on the pin-code screen into changes of the view model's pinCode value or navigation,
 * with one listener per button chosen by kind. Each tap reads the current code, treating null as
 * an empty code, and then navigates up, writes an empty code, or writes the code one character
 * shorter.
 */
package pincode;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel;

/** Clicks of the pin-code screen: 0 back, 1 clear the code, 2 delete the last digit. */
public final class PinCodeClickListener implements View.OnClickListener {
    public final FollowPinCodeFragment fragment;
    public final int kind;

    public PinCodeClickListener(FollowPinCodeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The code is read before the switch for every kind, though only the delete branch uses
        // it.
        FollowPinCodeViewModel viewModel = fragment.getViewModel();
        String code = viewModel.pinCode.getValue() == null ? "" : (String) viewModel.pinCode.getValue();
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            case 1:
                viewModel.pinCode.setValue("");
                return;
            // Any kind other than 0 and 1 lands here. Example: "1234" becomes "123". An empty code
            // is left alone, since substring(0, -1) would throw.
            default:
                if (!code.isEmpty()) {
                    viewModel.pinCode.setValue(code.substring(0, code.length() - 1));
                }
        }
    }
}
