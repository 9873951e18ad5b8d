/*
 * Finds the keypad's digit grid and its clear and backspace keys under the given root, with bind
 * as the only entry point. The class doesn't implement ViewBinding, and a missing id leaves its
 * field null.
 */
package databinding;

import android.view.View;
import android.widget.GridLayout;

import com.mylaps.eventapp.quadcitiesmarathon.R;

/** Binding of layout/keypad: the digit grid and the clear and backspace keys. */
public final class KeypadBinding {
    public final View root;
    public final View clearButton;
    public final View backspaceButton;
    public final GridLayout grid;

    private KeypadBinding(View root) {
        this.root = root;
        this.clearButton = root.findViewById(R.id.clearButton);
        this.backspaceButton = root.findViewById(R.id.backspaceButton);
        this.grid = root.findViewById(R.id.grid);
    }

    public static KeypadBinding bind(View root) {
        return new KeypadBinding(root);
    }
}
