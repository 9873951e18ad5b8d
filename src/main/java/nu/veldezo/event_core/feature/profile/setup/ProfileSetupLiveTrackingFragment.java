/*
 * Setup step whose only view work is setting ClickListener(16, this) on the binding's button.
 * ProfileSetupViewModel is obtained through providers built on the lazily resolved
 * R.id.profileSetup back stack entry, as in the host and image fragments. A second lazy wraps
 * LazyNavigationProvider(23, this) and is created only when first read.
 */
package nu.veldezo.event_core.feature.profile.setup;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import activity.LazyNavigationProvider;

import bindings.FragmentProfileSetupLiveTrackingBinding;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import fragmentutils.FragmentUtils;

import common.AppGlobals;

import kotlin.Lazy;
import kotlin.LazyKt;

import listeners.ClickListener;

import navigation.NavBackStackEntryProvider;
import navigation.ViewModelStoreProvider;

import profilesetup.LiveTrackingBindingFactory;
import profilesetup.LiveTrackingCompanion;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadOnlyProperty;

import viewmodelstate.ViewModelFactoryHolder;

import app.util.AppUtils;

public final class ProfileSetupLiveTrackingFragment extends Hilt_ProfileSetupLiveTrackingFragment {
    public static final KProperty[] delegatedProperties;
    public static final LiveTrackingCompanion Companion;
    public final ReadOnlyProperty binding = AppUtils.createFragmentLifecycleDefault(this, LiveTrackingBindingFactory.BINDING_FACTORY);
    public final ViewModelLazy viewModel;
    public final Lazy lazyNavigation;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(ProfileSetupLiveTrackingFragment.class, "binding",
                "getBinding()Lnu/veldezo/event_core/databinding/FragmentProfileSetupLiveTrackingBinding;", 0);
        properties[0] = reference;
        delegatedProperties = properties;
        Companion = new LiveTrackingCompanion();
    }

    public ProfileSetupLiveTrackingFragment() {
        NavBackStackEntryProvider entryProvider = new NavBackStackEntryProvider(this, R.id.profileSetup, 5);
        // The entry lookup is deferred, because the constructor runs before the fragment is
        // attached. The store, extras and factory providers share this one lazy.
        Lazy entryLazy = LazyKt.lazy(entryProvider);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(entryLazy, 18);
        this.viewModel = FragmentUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileSetupViewModel.class), storeProvider, new ViewModelStoreProvider(entryLazy, 19), new ViewModelFactoryHolder(this, entryLazy, 13));
        LazyNavigationProvider navigationProvider = new LazyNavigationProvider(23, this);
        this.lazyNavigation = LazyKt.lazy(navigationProvider);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppGlobals.checkNotNullParameter("view", view);
        // The single stored KProperty tells the binding delegate which property is being read.
        KProperty property = ProfileSetupLiveTrackingFragment.delegatedProperties[0];
        ((FragmentProfileSetupLiveTrackingBinding) this.binding.getValue(this, property)).button.setOnClickListener(new ClickListener(16, this));
    }
}
