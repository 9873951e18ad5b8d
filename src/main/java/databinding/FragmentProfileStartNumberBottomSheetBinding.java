/*
 * Finds the bottom sheet's content area, loader, close and connect buttons, and the two views
 * inside the nested start-number input. Callers go through bind, because the constructor is
 * private and does every lookup at once. The class doesn't implement ViewBinding, so container
 * serves as the root.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.components.EventButton;

/** View binding of fragment_profile_start_number_bottom_sheet (with its start-number include). */
public final class FragmentProfileStartNumberBottomSheetBinding {
    public final ViewGroup container;
    public final ViewGroup content;
    public final StartNumber startNumber;
    public final ProgressBar loader;
    public final View closeButton;
    public final EventButton connectButton;

    private FragmentProfileStartNumberBottomSheetBinding(View root) {
        // Throws ClassCastException unless the root is a ViewGroup.
        container = (ViewGroup) root;
        content = root.findViewById(R.id.content);
        // The include is found by its id and then searched for its inner ids. If the include is
        // missing, findViewById returns null and StartNumber's first lookup throws
        // NullPointerException.
        startNumber = new StartNumber(root.findViewById(R.id.startNumber));
        loader = root.findViewById(R.id.loader);
        closeButton = root.findViewById(R.id.closeButton);
        connectButton = root.findViewById(R.id.connectButton);
    }

    public static FragmentProfileStartNumberBottomSheetBinding bind(View root) {
        return new FragmentProfileStartNumberBottomSheetBinding(root);
    }

    /** The start-number input include. */
    public static final class StartNumber {
        public final View inputContainer;
        public final View startNumberInput;

        StartNumber(View root) {
            inputContainer = root.findViewById(R.id.inputContainer);
            startNumberInput = root.findViewById(R.id.startNumberInput);
        }
    }
}
