// The creation extras of activityViewModels(): the host activity's.
package activityscope;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

/**
 * Index 7 and index 8 both give the host activity's default creation extras. Any other index
 * throws, but only when invoke first runs.
 */
public final class ActivityExtrasProvider implements Function0<CreationExtras> {
    public final Fragment fragment;
    public final int index;

    public ActivityExtrasProvider(Fragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public CreationExtras invoke() {
        switch (index) {
            case 7:
            case 8:
                // requireActivity throws while the fragment is detached, so this must run after
                // attach.
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                throw new IllegalStateException("ActivityExtrasProvider: no case " + index);
        }
    }
}
