/*
 * Shows the followers list. The constructor sets up the view binding, a fragment-scoped
 * FollowersViewModel, the NavController lazy and a FollowersAdapter. onViewCreated wires the back
 * button, pull-to-refresh and the RecyclerView, then observes the ViewModel's loading and
 * followers LiveData against the view lifecycle. Injection and context wrapping come from
 * Hilt_FollowersFragment.
 */
package nu.veldezo.event_core.feature.followers;

import android.os.Bundle;
import android.view.View;

import actions.ClickAction;

import androidx.compose.material3.OwnerProducer;
import kotlin.Lazy;

import common.AppGlobals;

import databinding.FragmentFollowersBinding;

import callbacks.ItemHandler;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import common.BindingAction;

import config.AppConfig;

import delegates.BindingDelegate;

import followersview.FollowersAdapter;
import followers.FollowersBindingFactory;
import followers.FollowersCallback;
import followers.UiEventDispatcher;

import fragments.FragmentProducer;

import helpers.FragmentHelpers;

import kotlin.LazyThreadSafetyMode;


import listeners.ViewClickListener;

import observers.ObserverAdapter;

import producers.ExtrasProducer;
import producers.FactoryProducer;
import producers.StoreProducer;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Reflection;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import support.KotlinHelpers;

import app.util.AppUtils;

public final class FollowersFragment extends Hilt_FollowersFragment {

    /**
     * Holds the one KProperty for binding, at index 0, which onViewCreated passes as the key when
     * it reads the delegate.
     */
    public static final KProperty[] properties;

    public final BindingDelegate binding = AppUtils.createFragmentLifecycle(this, FollowersBindingFactory.BINDING_FACTORY, new BindingAction(11));

    public final Lazy viewModelLazy;

    public final Lazy navController;

    public final FollowersAdapter adapter;

    static {
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(FollowersFragment.class, "binding", "getBinding()Lnu/veldezo/event_core/databinding/FragmentFollowersBinding;", 0);
        properties = new KProperty[]{bindingProperty};
    }

    public FollowersFragment() {
        // LazyThreadSafetyMode.NONE does no locking, so this lazy must only be read from one
        // thread. The store, extras and factory producers below all share it, so they resolve the
        // same owner.
        Lazy ownerLazy = KotlinHelpers.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(new FragmentProducer(25, this), 18));
        this.viewModelLazy = FragmentHelpers.viewModelLazy(this, Reflection.getOrCreateKotlinClass(FollowersViewModel.class), new StoreProducer(ownerLazy, 14), new ExtrasProducer(ownerLazy, 14), new FactoryProducer(this, ownerLazy, 14));
        this.navController = AppGlobals.lazyNavController(this);
        // The adapter gets the negated AppConfig.isEnabled() value, read once here. It also gets
        // click and item handlers that hold this fragment.
        this.adapter = new FollowersAdapter(!AppConfig.isEnabled(), new ClickAction(7, this), new ItemHandler(11, this));
    }

    @Override // BaseFragment
    public final void onViewCreated(View view, Bundle bundle) {
        AppGlobals.checkParameter("view", view);
        KProperty bindingProperty = properties[0];
        FragmentFollowersBinding fragmentFollowersBinding = (FragmentFollowersBinding) binding.getValue(this, bindingProperty);
        fragmentFollowersBinding.backButton.setOnClickListener(new ViewClickListener(10, this));
        boolean enabled = AppConfig.isEnabled();
        SwipeRefreshLayout swipeRefresh = fragmentFollowersBinding.swipeRefresh;
        // colorPrimary is applied only when the config flag is off; otherwise the
        // SwipeRefreshLayout keeps the colors it already has.
        if (!enabled) {
            swipeRefresh.setColorSchemeColors(FragmentHelpers.resolveColor(R.attr.colorPrimary, swipeRefresh));
        }
        swipeRefresh.setOnRefreshListener(new UiEventDispatcher(0, this));
        fragmentFollowersBinding.recyclerView.setAdapter(this.adapter);
        FollowersCallback loadingCallback = new FollowersCallback(this, 0);
        // Both observers are tied to getViewLifecycleOwner() rather than the fragment. When the
        // view is destroyed they stop, and a recreated view registers fresh ones without stacking
        // onto the old.
        getViewModel().loading.observe(getViewLifecycleOwner(), new ObserverAdapter(15, loadingCallback));
        FollowersCallback followersCallback = new FollowersCallback(this, 1);
        getViewModel().followers.observe(getViewLifecycleOwner(), new ObserverAdapter(15, followersCallback));
    }

    /**
     * The first call creates or fetches the ViewModel through viewModelLazy; later calls,
     * including the two in onViewCreated, get the same instance.
     */
    public final FollowersViewModel getViewModel() {
        return (FollowersViewModel) this.viewModelLazy.getValue();
    }
}
