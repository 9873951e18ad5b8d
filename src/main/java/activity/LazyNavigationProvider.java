package activity;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function0;

/** A fragment's NavController, found on first use (kind 23: the live-tracking setup step). */
public final class LazyNavigationProvider implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public LazyNavigationProvider(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return NavHostFragment.findNavController(fragment);
    }
}
