/*
 * Binds the participant search screen from an inflated root and fails fast. bind looks up each
 * child through required, which throws with the missing id's resource name, and then hands all the
 * views to the private constructor. The root itself must be a LinearLayout, and getRoot returns it
 * typed as one.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventSwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

/** View binding of fragment_search_participants: close, search icon, search box, clear, and the result list. */
public final class FragmentSearchParticipantsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EventActionButton closeButton;
    public final ImageView searchIcon;
    public final EditText searchBar;
    public final EventActionButton clearButton;
    public final EventSwipeRefreshLayout swipeRefresh;
    public final RecyclerView participantsList;

    private FragmentSearchParticipantsBinding(LinearLayout rootView, EventActionButton closeButton, ImageView searchIcon,
            EditText searchBar, EventActionButton clearButton, EventSwipeRefreshLayout swipeRefresh, RecyclerView participantsList) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.searchIcon = searchIcon;
        this.searchBar = searchBar;
        this.clearButton = clearButton;
        this.swipeRefresh = swipeRefresh;
        this.participantsList = participantsList;
    }

    public static FragmentSearchParticipantsBinding bind(View view) {
        // The cast throws ClassCastException for any other root type. The lookups run in argument
        // order, so the first missing id is the one reported.
        return new FragmentSearchParticipantsBinding((LinearLayout) view, required(R.id.closeButton, view),
                required(R.id.searchIcon, view), required(R.id.searchBar, view), required(R.id.clearButton, view),
                required(R.id.swipeRefresh, view), required(R.id.participantsList, view));
    }

    private static <T extends View> T required(int id, View root) {
        // Searches the root's children for the id and returns null when none matches. T is
        // inferred from the constructor parameter, so a view of the wrong type fails with
        // ClassCastException at the call in bind.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
