/*
 * Binds the pin-code screen's views by id in the constructor, without null checks, so a missing
 * view leaves its field null. The keypad gets its own nested KeypadBinding, built from the keypad
 * view.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mylaps.eventapp.quadcitiesmarathon.R;

/** Binding of layout/fragment_follow_pin_code. */
public final class FragmentFollowPinCodeBinding {
    public final View root;
    public final ProgressBar progressBar;
    public final View backButton;
    public final TextView pinCodeView;
    public final TextView errorView;
    public final KeypadBinding keypad;

    private FragmentFollowPinCodeBinding(View root) {
        this.root = root;
        this.progressBar = root.findViewById(R.id.progressBar);
        this.backButton = root.findViewById(R.id.backButton);
        this.pinCodeView = root.findViewById(R.id.pinCodeView);
        this.errorView = root.findViewById(R.id.errorView);
        this.keypad = KeypadBinding.bind(root.findViewById(R.id.keypad));
    }

    /**
     * bind is the only way to create this binding, because the constructor is private.
     */
    public static FragmentFollowPinCodeBinding bind(View root) {
        return new FragmentFollowPinCodeBinding(root);
    }
}
