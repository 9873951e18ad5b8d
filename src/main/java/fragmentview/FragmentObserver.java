package fragmentview;

import androidx.lifecycle.Observer;

import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;

/** Merged observer: (14) the start-number sheet follows the signed-in profile. */
public final class FragmentObserver implements Observer<Object> {
    private final int index;
    private final Object target;

    public FragmentObserver(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        if (index == 14 && value != null) {
            ((ProfileStartNumberBottomSheetFragment) target).getStartNumberViewModel().updateProfile((Profile) value);
        }
    }
}
