/*
 * Keeps one method reference that binds the live-tracking step's inflated view to its generated
 * binding class.
 */
package profilesetup;

import android.view.View;

import bindings.FragmentProfileSetupLiveTrackingBinding;

import kotlin.jvm.functions.Function1;

/** Makes the live-tracking step's binding from its view. */
public final class LiveTrackingBindingFactory {
    public static final Function1<View, FragmentProfileSetupLiveTrackingBinding> BINDING_FACTORY = FragmentProfileSetupLiveTrackingBinding::bind;

    /**
     * The private constructor leaves the class as a holder of BINDING_FACTORY only.
     */
    private LiveTrackingBindingFactory() {
    }
}
