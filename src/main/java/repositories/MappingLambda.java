// The mapping functions of Transformations.map.
package repositories;

import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel;
import nu.veldezo.event_core.feature.pincode.PinCodeState;

public final class MappingLambda implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public MappingLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 19:
                // The typed code becomes the state of the participant the screen was opened for.
                FollowPinCodeViewModel viewModel = (FollowPinCodeViewModel) target;
                return new PinCodeState(viewModel.participantId, value == null ? "" : (String) value);
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
