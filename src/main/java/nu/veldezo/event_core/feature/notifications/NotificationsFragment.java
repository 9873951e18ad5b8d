/*
 * Shows the unread notification count, or an empty state when the count is not positive, with pull
 * to refresh. getViewModel creates the view model on its first call, through the application's
 * FeatureViewModelFactory, and caches it. ViewModelProvider scopes the view model to this
 * fragment. onViewCreated hands refresh handling to UiEventDispatcher and the empty-state binding
 * to NotificationsEmptyHolder with an EmptyStateCallback. It then observes loading and unread.
 */
package nu.veldezo.event_core.feature.notifications;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.feature.NotificationsEmptyHolder;

import application.MyApplication;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import databinding.EmptyStateBinding;

import followers.UiEventDispatcher;

import notifications.EmptyStateCallback;

import nu.veldezo.event_core.feature.FeatureViewModelFactory;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

/**
 * The notifications screen: the count of unread notifications the server reports, or the empty
 * state when there are none. Pull to refresh loads the count again.
 */
public final class NotificationsFragment extends Fragment {
    /**
     * A Kotlin property reference to viewModel, naming its getter by JVM signature.
     */
    public static final KProperty[] properties = {new PropertyReference1Impl(NotificationsFragment.class, "viewModel", "getViewModel()Lnu/veldezo/event_core/feature/notifications/NotificationsViewModel;", 0)};

    private NotificationsViewModel viewModel;

    public NotificationsFragment() {
        super(R.layout.fragment_notifications);
    }

    public NotificationsViewModel getViewModel() {
        // requireActivity throws unless the fragment is attached. Later calls return the cached
        // field, and ViewModelProvider hands back the same instance for as long as this fragment's
        // store lives.
        if (viewModel == null) {
            MyApplication application = (MyApplication) requireActivity().getApplication();
            viewModel = new ViewModelProvider(this, new FeatureViewModelFactory(application.component)).get(NotificationsViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SwipeRefreshLayout swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new UiEventDispatcher(2, this));
        TextView count = view.findViewById(R.id.notificationsCount);
        View emptyState = view.findViewById(R.id.emptyState);
        // The holder is not stored; only its construction with the binding and callback matters
        // here.
        new NotificationsEmptyHolder(EmptyStateBinding.bind(emptyState), new EmptyStateCallback(this));
        // view_empty_state hides its button; here it leads to the notification settings.
        emptyState.findViewById(R.id.button).setVisibility(View.VISIBLE);
        // A null loading value counts as not refreshing.
        getViewModel().loading.observe(getViewLifecycleOwner(), loading -> swipeRefresh.setRefreshing(Boolean.TRUE.equals(loading)));
        getViewModel().unread.observe(getViewLifecycleOwner(), unread -> {
            // The count fills the notifications_unread string; for example, 3 unread formats that
            // string with 3.
            count.setText(getString(R.string.notifications_unread, unread));
            // Exactly one of the count and the empty state is visible. A count of zero or less
            // shows only the empty state.
            count.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            emptyState.setVisibility(unread > 0 ? View.GONE : View.VISIBLE);
        });
    }
}
