/*
 * Gives typed access to the back and next controls, which are looked up directly under the root.
 * The start-number input sits one level deeper and is reached through StartNumberLayout.
 */
package ti;

import android.view.View;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.components.EventButton;

/** View binding of fragment_profile_setup_start_number (with the start-number input include). */
public final class FragmentProfileSetupStartNumberBinding {
    public final View root;
    public final StartNumberLayout startNumberLayout;
    public final View backButton;
    public final EventButton nextButton;

    private FragmentProfileSetupStartNumberBinding(View root) {
        this.root = root;
        // The view with id startNumberLayout is found first, and the input is then searched only
        // inside it. If that id is missing, the nested constructor calls findViewById on null and
        // throws a NullPointerException.
        startNumberLayout = new StartNumberLayout(root.findViewById(R.id.startNumberLayout));
        backButton = root.findViewById(R.id.backButton);
        nextButton = root.findViewById(R.id.nextButton);
    }

    public static FragmentProfileSetupStartNumberBinding bind(View root) {
        return new FragmentProfileSetupStartNumberBinding(root);
    }

    /** The start-number input include (view_profile_start_number_input). */
    public static final class StartNumberLayout {
        public final View input;

        /**
         * This constructor is package-private, so only the outer binding creates it, always from
         * the include's own view.
         */
        StartNumberLayout(View root) {
            input = root.findViewById(R.id.startNumberInput);
        }
    }
}
