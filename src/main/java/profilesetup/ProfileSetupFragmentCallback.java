/*
 * Turns the setup wizard's view-model outputs into effects on the host fragment, with one instance
 * per kind. Kind 0 expects an Integer and kind 3 a FragmentProfileSetupBinding, and the casts
 * throw on any other type. Kinds 1 and 2 ignore the value.
 */
package profilesetup;

import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import bindings.FragmentProfileSetupBinding;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;

/** The setup wizard host's callbacks: (0) step → page, (1) finish → leave the wizard, (2) error → message, (3) binding destroyed. */
public final class ProfileSetupFragmentCallback implements Function1<Object, Unit> {
    public final ProfileSetupFragment fragment;
    public final int kind;

    public ProfileSetupFragmentCallback(ProfileSetupFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 0:
                // A null step throws when it is unboxed.
                fragment.getBinding().viewPager.setCurrentItem((Integer) value);
                break;
            case 1:
                // Passing true also removes the profileSetup destination itself, so navigation
                // returns to whatever was below the wizard.
                NavHostFragment.findNavController(fragment).popBackStack(R.id.profileSetup, true);
                break;
            case 2:
                Toast.makeText(fragment.requireContext(), R.string.profile_setup_error, Toast.LENGTH_SHORT).show();
                break;
            // Uses the binding passed in rather than fragment.getBinding(). Unregistering stops
            // the pager from still calling the fragment's pageChangeCallback.
            case 3:
                ((FragmentProfileSetupBinding) value).viewPager.unregisterOnPageChangeCallback(fragment.pageChangeCallback);
                break;
            default:
                // Any other kind fails fast, naming the kind in the message.
                throw new IllegalStateException("ProfileSetupFragmentCallback: no case " + kind);
        }
        return Unit.INSTANCE;
    }
}
