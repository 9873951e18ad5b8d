package profilesetup;

import android.view.View;

import bindings.FragmentProfileSetupBinding;

import kotlin.jvm.functions.Function1;

/** Makes the setup wizard host's binding from its view. */
public final class ProfileSetupBindingFactory {
    public static final Function1<View, FragmentProfileSetupBinding> BINDING_FACTORY = FragmentProfileSetupBinding::bind;

    private ProfileSetupBindingFactory() {
    }
}
