package followers;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import common.AppGlobals;
import functions.ActionHandler;
import references.FunctionRef;
import viewbinding.ViewLookup;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventSwipeRefreshLayout;

import databinding.EmptyStateBinding;
import databinding.FragmentFollowersBinding;

/**
 * Shared instance that binds an inflated followers view. Every required child view must be
 * present, or the call throws.
 */
public final class FollowersBindingFactory extends FunctionRef implements ActionHandler {
    public static final FollowersBindingFactory INSTANCE = new FollowersBindingFactory(1, FragmentFollowersBinding.class, "bind", "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentFollowersBinding;", 0);

    @Override // functions.ActionHandler
    public final Object invoke(Object obj) {
        View view = (View) obj;
        AppGlobals.checkNotNullParameter("p0", view);
        // missingId tracks the current lookup, so the exception names the first view that is
        // absent. The lookups run in layout-binding order.
        int missingId = R.id.close;
        EventActionButton eventActionButton = (EventActionButton) ViewLookup.findChild(R.id.close, view);
        if (eventActionButton != null) {
            missingId = R.id.emptyStateView;
            View emptyStateView = ViewLookup.findChild(R.id.emptyStateView, view);
            if (emptyStateView != null) {
                // The empty state is bound only to check its children. The resulting binding is
                // not kept.
                EmptyStateBinding.bind(emptyStateView);
                missingId = R.id.recycler;
                RecyclerView recyclerView = (RecyclerView) ViewLookup.findChild(R.id.recycler, view);
                if (recyclerView != null) {
                    missingId = R.id.scrollContainer;
                    // scrollContainer must exist, although it is not stored in the binding.
                    if (((FrameLayout) ViewLookup.findChild(R.id.scrollContainer, view)) != null) {
                        missingId = R.id.swipeRefresh;
                        EventSwipeRefreshLayout eventSwipeRefreshLayout = (EventSwipeRefreshLayout) ViewLookup.findChild(R.id.swipeRefresh, view);
                        if (eventSwipeRefreshLayout != null) {
                            // The root view must be a CoordinatorLayout, or this cast fails.
                            return new FragmentFollowersBinding((CoordinatorLayout) view, eventActionButton, recyclerView, eventSwipeRefreshLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public FollowersBindingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
