// The search field of SearchParticipantsFragment: the keyboard's search key searches at once.
package participantsui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;

/**
 * Only the search action is consumed. Every other action id returns false and is left to the
 * field's default handling.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SearchParticipantsFragment fragment;

    public EditorActionListener(SearchParticipantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
        // The keyboard is hidden through the field's window token, with 0 meaning no hide flags.
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // The text is read at the moment of the key press and handed to the view model's search.
        fragment.getViewModel().search(view.getText().toString(), true);
        return true;
    }
}
