/*
 * Handles LiveData updates for three profile screens with one observer class, where the index
 * picks the target fragment and the action. Null values are dropped before any cast. Indices other
 * than 12 to 14 do nothing.
 */
package fragmentview;

import androidx.lifecycle.Observer;

import nu.veldezo.event_core.components.RoleToggle;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;

import ti.FragmentProfileSetupShareProfileBinding;

/**
 * Observers of the profile screens: (12) the role step checks the chosen role's toggle, (13) the share step shows the profile's pin
 * code, (14) the start-number sheet follows the signed-in profile.
 */
public final class FragmentObserver implements Observer<Object> {
    /**
     * Picks the branch in onChanged, and so also fixes which types target and the observed value
     * must have.
     */
    private final int index;
    private final Object target;

    public FragmentObserver(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        if (value == null) return;
        if (index == 12) {
            ProfileSetupRoleFragment role = (ProfileSetupRoleFragment) target;
            // The role's ordinal indexes the toggles in the roles container, so the child order
            // must match ProfileRole's declaration order. For example, the second constant selects
            // child 1.
            ProfileSetupRoleFragment.selectRole(role, (RoleToggle) role.getBinding().roles.getRoot().getChildAt(((ProfileRole) value).ordinal()));
        } else if (index == 13) {
            // Reads the binding through the fragment's bindingDelegate and its first delegated
            // property, not through a getter.
            ProfileSetupShareProfileFragment share = (ProfileSetupShareProfileFragment) target;
            ((FragmentProfileSetupShareProfileBinding) share.bindingDelegate.getValue(share, ProfileSetupShareProfileFragment.delegatedProperties[0]))
                    .pinFlow.setText(((Profile) value).pincode);
        } else if (index == 14) {
            ((ProfileStartNumberBottomSheetFragment) target).getStartNumberViewModel().updateProfile((Profile) value);
        }
    }
}
