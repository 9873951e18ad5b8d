// The producers of fragment-ktx viewModels()/activityViewModels(): the case picks the body.
package owners;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Cases come in pairs with the same body. 11 and 14 give the activity's view model store, 12 and
 * 15 the activity's default factory, and 13 and 16 the fragment itself. An index outside 11 to 16
 * throws only when invoked.
 */
public final class OwnerProvider implements Function0 {
    public final int index;
    public final Fragment fragment;

    public OwnerProvider(int index, Fragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 11:
            case 14:
                // requireActivity() runs at each call rather than at construction, so it throws if
                // the fragment is then detached.
                return fragment.requireActivity().getViewModelStore();
            case 12:
            case 15:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 13:
            case 16:
                return fragment;
            default:
                throw new IllegalStateException("OwnerProvider: no case " + index);
        }
    }
}
