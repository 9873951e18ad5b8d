// Merged fragment-ktx viewModels() lambdas: 5/8 the fragment as owner, 3/6 the activity's store, 4/7 the activity's factory.
package dl;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentOwnerLambda implements Function0 {
    private final int index;
    private final Fragment fragment;

    public FragmentOwnerLambda(int index, Fragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException when the fragment isn't attached, so cases
        // 3, 4, 6 and 7 must run while it is. Cases 5 and 8 work at any time.
        switch (index) {
            case 3: case 6: return fragment.requireActivity().getViewModelStore();
            case 4: case 7: return fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 5: case 8: return fragment;
            // Any other index fails only when invoke runs, not at construction.
            default: throw new IllegalStateException("case " + index);
        }
    }
}
