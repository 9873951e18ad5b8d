/*
 * Binds an inflated followers layout to a FragmentFollowersBinding, checking that each required
 * child view exists. The lookups run in a fixed order, and missingId always holds the id currently
 * being looked up, so on failure the exception names the first absent view. BINDING_FACTORY is one
 * shared instance, exposed as a one-argument function reference to FragmentFollowersBinding.bind.
 */
package followers;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import common.AppGlobals;
import kotlin.jvm.functions.Function1;
import references.FunctionRef;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventSwipeRefreshLayout;

import databinding.EmptyStateBinding;
import databinding.FragmentFollowersBinding;

public final class FollowersBindingFactory extends FunctionRef implements Function1 {
    /**
     * Arity 1 matches the single View parameter of invoke, and the signature string describes the
     * referenced bind method.
     */
    public static final FollowersBindingFactory BINDING_FACTORY = new FollowersBindingFactory(1, FragmentFollowersBinding.class, "bind", "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentFollowersBinding;", 0);

    @Override // Function1
    public final Object invoke(Object obj) {
        View view = (View) obj;
        AppGlobals.checkNotNullParameter("p0", view);
        // Updated before each lookup so the throw below reports exactly the view that was not
        // found. For example, a layout without recycler gives a message naming that id.
        int missingId = R.id.close;
        EventActionButton eventActionButton = (EventActionButton) ViewBindings.findChildViewById(view, R.id.close);
        if (eventActionButton != null) {
            missingId = R.id.emptyStateView;
            View emptyStateView = ViewBindings.findChildViewById(view, R.id.emptyStateView);
            if (emptyStateView != null) {
                // The empty-state binding is created but not kept in the returned binding.
                EmptyStateBinding.bind(emptyStateView);
                missingId = R.id.recycler;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
                if (recyclerView != null) {
                    missingId = R.id.scrollContainer;
                    // scrollContainer must exist, but it is not stored in the binding.
                    if (((FrameLayout) ViewBindings.findChildViewById(view, R.id.scrollContainer)) != null) {
                        missingId = R.id.swipeRefresh;
                        EventSwipeRefreshLayout eventSwipeRefreshLayout = (EventSwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefresh);
                        if (eventSwipeRefreshLayout != null) {
                            // The root itself must be a CoordinatorLayout; any other root type
                            // throws ClassCastException here.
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
