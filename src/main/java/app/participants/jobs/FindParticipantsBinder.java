/*
 * Binds an inflated find-participants fragment view to FragmentFindParticipantsBinding by looking
 * up each required child by id. INSTANCE is a one-argument function reference to the binding's
 * bind method, so it can be passed wherever a Function1 from View to binding is expected. invoke
 * returns a new binding when all eight children are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package app.participants.jobs;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.mylaps.eventapp.quadcitiesmarathon.R;

import kotlin.jvm.functions.Function1;
import common.AppGlobals;
import kotlin.jvm.internal.FunctionReferenceImpl;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventSwipeRefreshLayout;
import databinding.FragmentFindParticipantsBinding;

import androidx.viewbinding.ViewBindings;

public final class FindParticipantsBinder extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared stateless instance; arity 1 matches the single View argument that invoke accepts.
     */
    public static final FindParticipantsBinder INSTANCE = new FindParticipantsBinder(1, FragmentFindParticipantsBinding.class, "bind", "bind(Landroid/view/View;)Lnu/veldezo/event_core/databinding/FragmentFindParticipantsBinding;", 0);

    public FindParticipantsBinder(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * argument must be a non-null View whose root is a CoordinatorLayout. Otherwise the null check or
     * the cast at construction throws.
     */
    @Override
    public final Object invoke(Object argument) {
        View view = (View) argument;
        AppGlobals.checkNotNullParameter("p0", view);
        // missingId is moved to the next id just before each lookup, so when a lookup returns null
        // the nested ifs fall through with missingId naming exactly that child. For example, if
        // appBarLayout and arrow are found but back is not, missingId is R.id.back and the message
        // names back.
        int missingId = R.id.appBarLayout;
        // The lookups search below view, and each cast assumes the id names a view of the stated
        // type.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout);
        if (appBarLayout != null) {
            missingId = R.id.arrow;
            ImageView arrow = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow);
            if (arrow != null) {
                missingId = R.id.back;
                EventActionButton back = (EventActionButton) ViewBindings.findChildViewById(view, R.id.back);
                if (back != null) {
                    missingId = R.id.race_recycler;
                    RecyclerView raceRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.race_recycler);
                    if (raceRecycler != null) {
                        missingId = R.id.recycler;
                        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
                        if (recycler != null) {
                            missingId = R.id.scrollToTopButton;
                            CardView scrollToTopButton = (CardView) ViewBindings.findChildViewById(view, R.id.scrollToTopButton);
                            if (scrollToTopButton != null) {
                                missingId = R.id.search;
                                EventActionButton search = (EventActionButton) ViewBindings.findChildViewById(view, R.id.search);
                                if (search != null) {
                                    missingId = R.id.swipeRefresh;
                                    EventSwipeRefreshLayout swipeRefresh = (EventSwipeRefreshLayout) ViewBindings.findChildViewById(view,
                                            R.id.swipeRefresh);
                                    if (swipeRefresh != null) {
                                        return new FragmentFindParticipantsBinding((CoordinatorLayout) view, appBarLayout, arrow, back,
                                                raceRecycler, recycler, scrollToTopButton, search, swipeRefresh);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any missing child. getResourceName turns the id into its full resource name
        // for the message, and it would itself throw if the id were not a defined resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
