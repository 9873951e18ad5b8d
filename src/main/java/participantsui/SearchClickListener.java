// The clicks of SearchParticipantsFragment: close (0) and clear the search text (1).
package participantsui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;

/**
 * Any index other than 0 or 1 throws only when the view is clicked, not when the listener is set.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchParticipantsFragment fragment;
    public final int index;

    public SearchClickListener(SearchParticipantsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            case 1:
                // Clearing goes through setText, so anything watching the field's text sees it as
                // an ordinary edit.
                fragment.getBinding().searchBar.setText("");
                return;
            default:
                throw new IllegalStateException("SearchClickListener: no case " + index);
        }
    }
}
