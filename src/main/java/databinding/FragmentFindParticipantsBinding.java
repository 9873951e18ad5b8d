/*
 * Holds the find-participants screen's views. Most arrive ready-made through the constructor,
 * while the content layout, search field and search icon are looked up inside the app bar. Several
 * constructor parameters feed fields with other names: back becomes closeButton, search becomes
 * actionButton, raceRecycler becomes racesList, and recycler becomes participantsList. Callers
 * must therefore follow the parameter order, not the field names.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventSwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

/**
 * View binding of fragment_find_participants, made by FindParticipantsBinder: the close and action buttons, the search
 * field of the app bar, the race filter, the participant list and the scroll-to-top button.
 */
public final class FragmentFindParticipantsBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final ViewGroup contentLayout;
    public final EventActionButton closeButton;
    public final View searchField;
    public final ImageView searchIcon;
    public final EventActionButton actionButton;
    public final RecyclerView racesList;
    public final EventSwipeRefreshLayout swipeRefresh;
    public final RecyclerView participantsList;
    public final CardView scrollToTopButton;
    public final ImageView arrow;

    /**
     * The passed views are stored without checks. Only the three app-bar lookups are checked, and
     * a missing one throws before the binding is created.
     */
    public FragmentFindParticipantsBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, ImageView arrow,
            EventActionButton back, RecyclerView raceRecycler, RecyclerView recycler, CardView scrollToTopButton,
            EventActionButton search, EventSwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        // These lookups search only under appBarLayout, so the three views must sit inside the app
        // bar.
        this.contentLayout = required(R.id.contentLayout, appBarLayout);
        this.closeButton = back;
        this.searchField = required(R.id.searchField, appBarLayout);
        this.searchIcon = required(R.id.searchIcon, appBarLayout);
        this.actionButton = search;
        this.racesList = raceRecycler;
        this.swipeRefresh = swipeRefresh;
        this.participantsList = recycler;
        this.scrollToTopButton = scrollToTopButton;
        this.arrow = arrow;
    }

    private static <T extends View> T required(int id, View root) {
        // findChildViewById looks in the subtrees of root's children, not at root itself. The
        // error message names the missing id, so id must be a defined resource.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
