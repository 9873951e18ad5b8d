/*
 * Draws the pin-code view model's loading and error values onto the fragment's binding, with one
 * observer per kind. Kind 0 drives the progress bar. Every other kind treats the value as an
 * error: null hides the error text, and anything else shows a message and shakes the code view
 * with the fragment's shakeAnimation.
 */
package pincode;

import android.view.View;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import databinding.FragmentFollowPinCodeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.shared.data.model.NetworkError;

/** Feedback of the pin-code screen: 0 the loading indicator, 1 the error (a wrong pin shakes the code). */
public final class PinCodeObserver implements Function1<Object, Unit> {
    public final FollowPinCodeFragment fragment;
    public final int kind;

    public PinCodeObserver(FollowPinCodeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        // The binding is fetched on each call, so the fragment's view must exist whenever a value
        // arrives.
        FragmentFollowPinCodeBinding binding = fragment.getBinding();
        if (kind == 0) {
            // Only Boolean.TRUE shows the bar. False, null or any other value makes it INVISIBLE,
            // which keeps its layout space, unlike GONE.
            binding.progressBar.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.INVISIBLE);
            return Unit.INSTANCE;
        }
        // For the error kind, null means there is no error to show.
        if (value == null) {
            binding.errorView.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }
        // The pin check posts an empty message; other failures carry the server's error.
        String message = value instanceof NetworkError ? ((NetworkError) value).message : null;
        // Example: a NetworkError whose message is "Timeout" shows "Timeout". A NetworkError with
        // a null or empty message, or a value of any other type, shows follow_pin_code_invalid.
        binding.errorView.setText(message == null || message.isEmpty() ? fragment.getString(R.string.follow_pin_code_invalid) : message);
        binding.errorView.setVisibility(View.VISIBLE);
        binding.pinCodeView.startAnimation(fragment.shakeAnimation);
        return Unit.INSTANCE;
    }
}
