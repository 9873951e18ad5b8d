// Producers of activityViewModels(): (21, 23) the activity's store, (22, 24) its factory, (25) the fragment.
package activityscope;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

@SuppressWarnings("rawtypes")
public final class ActivityScopeProducer implements Function0 {
    private final int kind;
    private final Fragment fragment;

    public ActivityScopeProducer(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Kinds 21 and 23 give the activity's ViewModelStore, and 22 and 24 its default factory.
        // Every other kind, not only 25, falls through and returns the fragment.
        switch (kind) {
            case 21:
            case 23:
                // requireActivity throws IllegalStateException when the fragment has no activity,
                // so this must be invoked while it is attached.
                return fragment.requireActivity().getViewModelStore();
            case 22:
            case 24:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return fragment;
        }
    }
}
