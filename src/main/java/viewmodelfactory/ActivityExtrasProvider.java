package viewmodelfactory;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/** The activity's creation extras, for an activity-scoped view model (kind 14: the setup wizard's MainViewModel). */
public final class ActivityExtrasProvider implements Function0 {
    public final Fragment fragment;
    public final int kind;

    public ActivityExtrasProvider(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
