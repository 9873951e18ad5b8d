package navigation;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function0;

/** The back-stack entry of a destination (the setup wizard's graph) as the owner of a shared view model. */
public final class NavBackStackEntryProvider implements Function0 {
    public final Fragment fragment;
    public final int destinationId;
    public final int kind;

    public NavBackStackEntryProvider(Fragment fragment, int destinationId, int kind) {
        this.fragment = fragment;
        this.destinationId = destinationId;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return NavHostFragment.findNavController(fragment).getBackStackEntry(destinationId);
    }
}
