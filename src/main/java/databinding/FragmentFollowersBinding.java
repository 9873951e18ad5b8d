/*
 * Holds the followers screen's back button, list and swipe-to-refresh wrapper under a coordinator
 * root. The constructor only stores the views the caller found, so finding and type-checking them
 * happen elsewhere. getRoot hands that root back for the fragment to show.
 */
package databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventSwipeRefreshLayout;

/** View binding of layout fragment_followers; bound by followers.FollowersBindingFactory. */
public final class FragmentFollowersBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final EventActionButton backButton;
    public final RecyclerView recyclerView;
    public final EventSwipeRefreshLayout swipeRefresh;

    /**
     * No argument is checked, so a null passed in stays null in its public field.
     */
    public FragmentFollowersBinding(CoordinatorLayout rootView, EventActionButton backButton, RecyclerView recyclerView,
            EventSwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
