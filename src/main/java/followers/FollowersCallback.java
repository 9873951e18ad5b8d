/*
 * Handles two observed values for the followers screen, chosen by index: 0 drives the
 * pull-to-refresh spinner, and any other index receives a new follower list. For a list, it reads
 * the view model's pagination to decide whether another page exists. It then submits the list to
 * the adapter, with a trailing marker when there is another page, and toggles the empty-state
 * view. Both paths return Unit, as a Kotlin Function1 expects.
 */
package followers;

import android.view.View;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import java.util.List;

import common.AppGlobals;
import databinding.FragmentFollowersBinding;
import kotlin.jvm.functions.Function1;
import nu.veldezo.event_core.feature.followers.FollowersFragment;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

import kotlin.Unit;

import lists.ItemListAdapter;

import kotlin.reflect.KProperty;

public final class FollowersCallback implements Function1 {
    public final int index;
    public final FollowersFragment fragment;

    public FollowersCallback(FollowersFragment followersFragment, int index) {
        this.index = index;
        this.fragment = followersFragment;
    }

    @Override // Function1
    public final Object invoke(Object value) {
        Unit unitResult = Unit.INSTANCE;
        FollowersFragment followersFragment = this.fragment;
        switch (this.index) {
            case 0:
                Boolean refreshing = (Boolean) value;
                AppGlobals.checkNotNullParameter("this$0", followersFragment);
                // The binding is looked up through the fragment's property delegate, keyed by its
                // first KProperty.
                KProperty property = FollowersFragment.properties[0];

                ((FragmentFollowersBinding) followersFragment.binding.getValue(followersFragment, property)).swipeRefresh.setRefreshing(refreshing);
                return unitResult;
            default:
                List list = (List) value;
                AppGlobals.checkNotNullParameter("this$0", followersFragment);
                AppGlobals.checkNotNull(list);
                Pagination pagination = followersFragment.getViewModel().pagination;
                Links links;
                String next;
                // A missing pagination, links or next value yields null, which means there is no
                // further page.
                if (pagination != null && (links = pagination.links) != null) {
                    next = links.next;
                } else {
                    next = null;
                }

                int hasNext = next != null ? 1 : 0;
                ItemListAdapter followersAdapter = followersFragment.adapter;
                List builder = helpers.UiCalls.createListBuilder();
                // The followers are added to a new builder, so the marker can be appended without
                // touching the observed list.
                builder.addAll(list);
                // A trailing marker item is added while another page is available
                if (hasNext != 0) {
                    builder.add("load_next");
                }

                // Example: three followers plus a next link submit four items, the last being the
                // string load_next; without a next link, only the three followers are submitted.
                followersAdapter.submitItems(helpers.UiCalls.build(builder));
                // The empty state shows only when there are no followers.
                followersFragment.requireView().findViewById(R.id.emptyStateView).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                return unitResult;
        }
    }
}
