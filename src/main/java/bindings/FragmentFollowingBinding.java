/*
 * Holds the following screen's views, each found once by id under the root in the constructor: the
 * back button, the two action buttons, swipe refresh, the list and a nested empty-state binding.
 * Fragments get one through bind and reach the layout through getRoot.
 */
package bindings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventSwipeRefreshLayout;

/** View binding of layout fragment_following. */
public final class FragmentFollowingBinding implements ViewBinding {
    private final View rootView;
    public final EventActionButton backButton;
    public final EventActionButton actionButton;
    public final EventActionButton secondActionButton;
    public final EventSwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final EmptyStateBinding emptyStateView;

    private FragmentFollowingBinding(View rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.actionButton = rootView.findViewById(R.id.actionButton);
        this.secondActionButton = rootView.findViewById(R.id.secondActionButton);
        this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        // The empty state is an included layout, so its own binding is built on the view found
        // under emptyStateView. That view must exist, because the nested constructor calls
        // findViewById on it.
        this.emptyStateView = EmptyStateBinding.bind(rootView.findViewById(R.id.emptyStateView));
    }

    public static FragmentFollowingBinding bind(View root) {
        return new FragmentFollowingBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
