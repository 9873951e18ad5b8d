package profilesetup;

import android.view.View;

import bindings.FragmentProfileSetupImageBinding;

import kotlin.jvm.functions.Function1;

/** Makes the avatar step's binding from its view. */
public final class ProfileSetupImageBindingFactory {
    public static final Function1<View, FragmentProfileSetupImageBinding> BINDING_FACTORY = FragmentProfileSetupImageBinding::bind;

    private ProfileSetupImageBindingFactory() {
    }
}
