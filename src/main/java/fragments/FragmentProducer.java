// Producers of viewModels() / activityViewModels(): the owner, the activity's store or its factory.
package fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

@SuppressWarnings("rawtypes")
public final class FragmentProducer implements Function0 {
    public final int index;
    public final Fragment fragment;

    public FragmentProducer(int index, Fragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 25:
            case 28:
                // The view-model owner of viewModels(): the fragment itself.
                return fragment;
            case 26:
                return fragment.requireActivity().getViewModelStore();
            case 27:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                throw new IllegalStateException("case " + index);
        }
    }
}
