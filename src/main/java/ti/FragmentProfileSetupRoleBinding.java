/*
 * Holds the role step's views. The role toggles sit inside a nested Roles holder, whose lookups
 * are searched only within the included roles subtree. The label and next button are searched from
 * the layout root. Every lookup runs once at bind.
 */
package ti;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.components.EventButton;

/** View binding of fragment_profile_setup_role (with its roles include). */
public final class FragmentProfileSetupRoleBinding {
    public final View root;
    public final Roles roles;
    public final TextView roleLabel;
    public final EventButton nextButton;

    private FragmentProfileSetupRoleBinding(View root) {
        this.root = root;
        // The roles include must be a ViewGroup, because Roles takes one and the lookup result is
        // cast to it.
        roles = new Roles(root.findViewById(R.id.roles));
        roleLabel = root.findViewById(R.id.roleLabel);
        nextButton = root.findViewById(R.id.nextButton);
    }

    public static FragmentProfileSetupRoleBinding bind(View root) {
        return new FragmentProfileSetupRoleBinding(root);
    }

    /** The roles include: one toggle per role. */
    public static final class Roles {
        private final ViewGroup rootView;
        public final View toggleOne;
        public final View toggleTwo;
        public final View toggleThree;

        Roles(ViewGroup root) {
            rootView = root;
            // These ids are searched only under the roles include, so views with the same ids
            // elsewhere in the layout are not picked up.
            toggleOne = root.findViewById(R.id.toggleOne);
            toggleTwo = root.findViewById(R.id.toggleTwo);
            toggleThree = root.findViewById(R.id.toggleThree);
        }

        public ViewGroup getRoot() {
            // Returns the include's own root, not the fragment's layout root.
            return rootView;
        }
    }
}
