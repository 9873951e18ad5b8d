/*
 * Shows the participants being followed. The constructor sets up the view binding, a
 * fragment-scoped FollowingViewModel, a MainViewModel, the NavController lazy, a
 * ParticipantsAdapter and a swipe callback. onViewCreated records a view event and wires the
 * buttons, pull-to-refresh, swipe handling and the list. It then starts a refresh and observes
 * loading, participants and debouncedParticipants against the view lifecycle. Each navigate method
 * records a click event before moving to its destination. Injection and context wrapping come from
 * Hilt_FollowingFragment.
 */
package nu.veldezo.event_core.feature.following;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import actions.SwipeAction;

import analytics.AnalyticsEvent;
import analytics.EventProperties;

import androidx.compose.material3.OwnerProducer;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import common.AppGlobals;

import bindings.EmptyStateBinding;
import bindings.FragmentFollowingBinding;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import common.BindingAction;
import common.SwipeCallback;

import config.AppConfig;

import delegates.BindingDelegate;

import followers.UiEventDispatcher;

import followingview.FollowingBindingFactory;
import followingview.FollowingCallback;
import followingview.FollowingClickListener;
import followingview.FollowingTracker;
import followingview.RefreshFollowingTask;

import fragments.FragmentProducer;
import androidx.lifecycle.LifecycleOwner;

import helpers.FragmentHelpers;

import java.util.ArrayList;

import kotlin.LazyThreadSafetyMode;


import mainview.ActivityExtrasProducer;

import androidx.navigation.NavController;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.feature.main.MainViewModel;

import observers.ObserverAdapter;

import participants.ParticipantsAdapter;

import producers.ExtrasProducer;
import producers.FactoryProducer;
import producers.StoreProducer;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Reflection;

import support.KotlinHelpers;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.util.AppUtils;

public final class FollowingFragment extends Hilt_FollowingFragment {

    /**
     * The single KProperty for binding; getBinding passes it as the key each time it reads the
     * delegate.
     */
    public static final KProperty[] properties;

    public final BindingDelegate binding = AppUtils.createFragmentLifecycle(this, FollowingBindingFactory.BINDING_FACTORY, new BindingAction(12));

    public final Lazy viewModelLazy;

    public final Lazy mainViewModelLazy;

    public final Lazy navController;

    public final ParticipantsAdapter adapter;

    public final SwipeCallback swipeCallback;

    static {
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(FollowingFragment.class, "binding", "getBinding()Lnu/veldezo/event_core/databinding/FragmentFollowingBinding;", 0);
        properties = new KProperty[]{bindingProperty};
    }

    public FollowingFragment() {
        // LazyThreadSafetyMode.NONE does no locking, so this owner lazy must be read from one
        // thread only. All three producers for FollowingViewModel share it, so store, extras and
        // factory come from the same owner.
        Lazy ownerLazy = KotlinHelpers.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(new FragmentProducer(28, this), 19));
        this.viewModelLazy = FragmentHelpers.viewModelLazy(this, Reflection.getOrCreateKotlinClass(FollowingViewModel.class), new StoreProducer(ownerLazy, 15), new ExtrasProducer(ownerLazy, 15), new FactoryProducer(this, ownerLazy, 15));
        // MainViewModel is resolved through its own producers rather than ownerLazy, so its store
        // is looked up separately from FollowingViewModel's.
        this.mainViewModelLazy = FragmentHelpers.viewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new FragmentProducer(26, this), new ActivityExtrasProducer(this, 5), new FragmentProducer(27, this));
        this.navController = AppGlobals.lazyNavController(this);
        FollowingCallback menuClickListener = new FollowingCallback(this, 4);
        // The adapter gets the negated AppConfig.isEnabled() value read once at construction, and
        // a menu listener that holds this fragment.
        this.adapter = new ParticipantsAdapter(this, !AppConfig.isEnabled(), false, menuClickListener, null, null, 52);
        // Kept in a field, so each new view attaches this same callback to its fresh RecyclerView.
        this.swipeCallback = new SwipeCallback(new SwipeAction(1, this), new FollowingCallback(this, 0));
    }

    @Override // BaseFragment
    public final void onViewCreated(View view, Bundle bundle) {
        AppGlobals.checkParameter("view", view);
        FollowingTracker tracker = getViewModel().tracker;
        // getClass() throws a NullPointerException when tracker is null, before track is reached.
        tracker.getClass();
        // Tracked on every onViewCreated, so a view rebuilt for the same fragment records the
        // event again.
        tracker.analytics.track(new AnalyticsEvent("following_view", new EventProperties((Long) null, 3)));
        getBinding().backButton.setOnClickListener(new FollowingClickListener(this, 0));
        EventActionButton actionButton = getBinding().actionButton;
        actionButton.setImageTintList(AppConfig.iconTint());
        // Both action buttons show only when AppConfig.isEnabled() is true.
        actionButton.setVisibility(AppConfig.isEnabled() ? View.VISIBLE : View.GONE);
        actionButton.setOnClickListener(new FollowingClickListener(this, 1));
        EventActionButton secondActionButton = getBinding().secondActionButton;
        secondActionButton.setImageTintList(AppConfig.iconTint());
        secondActionButton.setVisibility(AppConfig.isEnabled() ? View.VISIBLE : View.GONE);
        secondActionButton.setOnClickListener(new FollowingClickListener(this, 2));
        getBinding().swipeRefresh.setOnRefreshListener(new UiEventDispatcher(1, this));
        RecyclerView recyclerView = getBinding().recyclerView;
        // Attaches the swipe handling to the list, detaching it from any previous list first.
        new ItemTouchHelper(this.swipeCallback).attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(this.adapter);
        EmptyStateBinding emptyStateBinding = getBinding().emptyStateView;
        // checkValue stops here if the empty-state layout or one of its buttons is absent from the
        // binding, before any of them is used.
        AppGlobals.checkValue("emptyStateView", emptyStateBinding);
        View findParticipantsButton = emptyStateBinding.findParticipantsButton;
        AppGlobals.checkValue("findParticipantsButton", findParticipantsButton);
        findParticipantsButton.setVisibility(AppConfig.isEnabled() ? View.VISIBLE : View.GONE);
        EventButton scanQrButton = emptyStateBinding.scanQrButton;
        AppGlobals.checkValue("scanQrButton", scanQrButton);
        // Shown under the same condition as the find participants button.
        scanQrButton.setVisibility(AppConfig.isEnabled() ? View.VISIBLE : View.GONE);
        findParticipantsButton.setOnClickListener(new FollowingClickListener(this, 3));
        scanQrButton.setIconTint(AppConfig.iconTint());
        scanQrButton.setTextColor(AppConfig.textColor());
        scanQrButton.setOnClickListener(new FollowingClickListener(this, 4));
        FollowingViewModel viewModel = getViewModel();
        // A refresh is launched on each view creation. It runs in viewModelScope, so it outlives
        // this view and is cancelled only when the ViewModel is cleared.
        KotlinHelpers.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new RefreshFollowingTask(viewModel, null), 3);
        FollowingCallback loadingCallback = new FollowingCallback(this, 1);
        getViewModel().loading.observe(getViewLifecycleOwner(), new ObserverAdapter(16, loadingCallback));
        // participants and debouncedParticipants are both observed, each with its own callback;
        // the second is fed through the debounce set up in FollowingViewModel.
        ObserverAdapter participantsObserver = new ObserverAdapter(16, new FollowingCallback(this, 2));
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        viewModel.participants.observe(lifecycleOwner, participantsObserver);
        FollowingCallback participantsCallback = new FollowingCallback(this, 3);
        getViewModel().debouncedParticipants.observe(getViewLifecycleOwner(), new ObserverAdapter(16, participantsCallback));
    }

    /**
     * Each call reads the delegate again, using the stored property as the key.
     */
    public final FragmentFollowingBinding getBinding() {
        KProperty bindingProperty = properties[0];
        return (FragmentFollowingBinding) this.binding.getValue(this, bindingProperty);
    }

    /**
     * The first call resolves the lazy NavController; later calls reuse it.
     */
    public final NavController getNavArgs() {
        return (NavController) this.navController.getValue();
    }

    public final FollowingViewModel getViewModel() {
        return (FollowingViewModel) this.viewModelLazy.getValue();
    }

    public final void navigateToFindParticipants() {
        FollowingTracker tracker = getViewModel().tracker;
        tracker.getClass();
        // The click event is recorded before navigateSafely is called with the find-participants
        // action.
        tracker.analytics.track(new AnalyticsEvent("following_click_add", new EventProperties((Long) null, 3)));
        helpers.OutlinedCalls.navigateSafely(R.id.action_favoritesFragment_to_findParticipantsFragment, getNavArgs());
    }

    public final void navigateToScanQr() {
        FollowingTracker tracker = getViewModel().tracker;
        tracker.getClass();
        tracker.analytics.track(new AnalyticsEvent("following_click_scan_qr", new EventProperties((Long) null, 3)));
        // Follows the same order as navigateToFindParticipants, using the scan-QR event and action
        // id.
        helpers.OutlinedCalls.navigateSafely(R.id.action_favoritesFragment_to_scanQrFragment, getNavArgs());
    }
}
