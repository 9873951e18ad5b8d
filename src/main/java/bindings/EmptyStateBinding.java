/*
 * Holds the empty-state layout's find and scan buttons, looked up once by id under the given root;
 * bind is the only way to make one.
 */
package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.components.EventButton;

/** View binding of layout view_following_empty_state: nobody followed yet, with find and scan buttons. */
public final class EmptyStateBinding implements ViewBinding {
    private final View rootView;
    public final View findParticipantsButton;
    public final EventButton scanQrButton;

    private EmptyStateBinding(View rootView) {
        this.rootView = rootView;
        // Each field is null where the root lacks that id, because findViewById returns null for a
        // missing id.
        this.findParticipantsButton = rootView.findViewById(R.id.findParticipantsButton);
        this.scanQrButton = rootView.findViewById(R.id.scanQrButton);
    }

    public static EmptyStateBinding bind(View root) {
        return new EmptyStateBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
