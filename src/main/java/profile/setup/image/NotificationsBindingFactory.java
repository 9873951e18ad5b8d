/*
 * Holds one shared method reference that turns the notifications step's inflated view into its
 * generated binding.
 */
package profile.setup.image;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ti.FragmentProfileSetupNotificationsBinding;

/** Makes the notifications step's binding from its view. */
public final class NotificationsBindingFactory {
    public static final Function1<View, FragmentProfileSetupNotificationsBinding> INSTANCE = FragmentProfileSetupNotificationsBinding::bind;

    /**
     * The private constructor leaves the class as a holder of INSTANCE only.
     */
    private NotificationsBindingFactory() {
    }
}
