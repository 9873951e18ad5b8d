// The clicks of FindParticipantsFragment: close (0), the action button (1), the search field (2).
package participantsui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;

/**
 * One listener type serves three views, and index picks the action. Any other index throws only
 * when clicked, not when the listener is built.
 */
public final class ClickListener implements View.OnClickListener {
    public final FindParticipantsFragment fragment;
    public final int index;

    public ClickListener(FindParticipantsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The controller is looked up at each click, so the fragment must be inside a
        // NavHostFragment by then or findNavController throws.
        NavController navController = NavHostFragment.findNavController(fragment);
        switch (index) {
            case 0:
                navController.navigateUp();
                return;
            case 1:
                // Follow a participant by scanning its QR code.
                if (navController.getGraph().findNode(R.id.scanQrFragment) != null) {
                    navController.navigate(R.id.scanQrFragment);
                }
                return;
            case 2:
                navController.navigate(R.id.action_findParticipantsFragment_to_searchParticipantsFragment);
                return;
            default:
                throw new IllegalStateException("ClickListener: no case " + index);
        }
    }
}
