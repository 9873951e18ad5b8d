package pincode;

import android.view.View;

import databinding.FragmentFollowPinCodeBinding;

import kotlin.jvm.functions.Function1;

/** Makes the pin-code screen's binding from its view. */
public final class BindingFactory {
    public static final Function1<View, FragmentFollowPinCodeBinding> FACTORY = FragmentFollowPinCodeBinding::bind;

    private BindingFactory() {
    }
}
