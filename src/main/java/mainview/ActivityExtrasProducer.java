// The extras producer of activityViewModels(): the activity's creation extras.
package mainview;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

/**
 * Hands the host activity's default creation extras to the view model factory, so a view model
 * shared with the activity is created with them.
 */
public final class ActivityExtrasProducer implements Function0<CreationExtras> {
    public final Fragment fragment;
    public final int index;

    public ActivityExtrasProducer(Fragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public CreationExtras invoke() {
        // requireActivity throws IllegalStateException while the fragment is not attached to an
        // activity.
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
