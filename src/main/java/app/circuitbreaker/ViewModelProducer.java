// Merged activityViewModels() lambdas (18, 19): the activity's default creation extras.
package app.circuitbreaker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

public final class ViewModelProducer implements Function0<CreationExtras> {
    private final Fragment fragment;

    public ViewModelProducer(Fragment fragment, int index) {
        this.fragment = fragment;
    }

    @Override
    public CreationExtras invoke() {
        // requireActivity throws IllegalStateException while the fragment has no activity, so
        // invoke only after attach; the extras are read fresh on each call.
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
