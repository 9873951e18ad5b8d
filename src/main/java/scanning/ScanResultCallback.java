// Fragment-result listeners of scanned QR codes.
package scanning;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;

/**
 * Takes a fragment result's key and bundle, and kind selects what is done with them.
 */
public final class ScanResultCallback implements Function2<String, Bundle, Unit> {
    public final int kind;
    public final Object target;

    public ScanResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(String requestKey, Bundle bundle) {
        // Any kind other than 3 throws IllegalStateException naming that kind.
        switch (kind) {
            case 3:
                // A scanned pin code replaces the typed one.
                String pinCode = bundle.getString("pinCode");
                // A bundle without a "pinCode" string leaves the current pin code unchanged. A
                // present code is written into the view model's pinCode LiveData.
                if (pinCode != null) {
                    ((FollowPinCodeFragment) target).getViewModel().pinCode.setValue(pinCode);
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
