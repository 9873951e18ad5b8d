/*
 * Hosts the multi-step profile setup in a ViewPager2 with swiping turned off, so pages change only
 * from code. That code is driven by the back and next buttons and by the step LiveData of
 * ProfileSetupViewModel. That view model is obtained through providers built on a lazily resolved
 * back stack entry for R.id.profileSetup. The image and live tracking step fragments build theirs
 * from the same destination. onCreate registers a back-press callback and a fragment result
 * listener. onViewCreated configures the pager and page indicator, then subscribes to profile,
 * step, finish and error updates using the view lifecycle owner.
 */
package nu.veldezo.event_core.feature.profile.setup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import observers.ScreenUpdateCallback;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import bindings.FragmentProfileSetupBinding;

import com.mylaps.eventapp.quadcitiesmarathon.R;
import com.rd.PageIndicatorView;

import androidx.core.content.ContextCompat;

import app.profile.LazyFragmentProvider;

import fragmentresult.FragmentResults;

import fragmentutils.FragmentUtils;

import common.AppGlobals;

import kotlin.Lazy;
import kotlin.LazyKt;

import navigation.NavBackStackEntryProvider;
import navigation.ViewModelStoreProvider;

import nu.veldezo.event_core.feature.main.MainViewModel;

import observers.FunctionObserver;

import pager.PageChangeCallback;

import profilesetup.ProfileSetupAdapter;
import profilesetup.ProfileSetupBackCallback;
import profilesetup.ProfileSetupBindingFactory;
import profilesetup.ProfileSetupClickListener;
import profilesetup.ProfileSetupFragmentCallback;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import resultlistener.FragmentResultListener;

import config.AppConfig;

import kotlin.properties.ReadOnlyProperty;

import mainview.ActivityExtrasProducer;

import viewmodelstate.ViewModelFactoryHolder;

import app.util.AppUtils;

public final class ProfileSetupFragment extends Hilt_ProfileSetupFragment {
    /**
     * Holds a single KProperty for binding. getBinding passes it to the ReadOnlyProperty delegate
     * as the property being read.
     */
    public static final KProperty[] delegatedProperties;
    public ProfileSetupAdapter adapter;
    /**
     * The binding delegate is created with this fragment and a ProfileSetupFragmentCallback, and
     * getBinding reads it.
     */
    public final ReadOnlyProperty binding = AppUtils.createFragmentLifecycle(this, ProfileSetupBindingFactory.BINDING_FACTORY, new ProfileSetupFragmentCallback(this, 3));
    public final ViewModelLazy viewModel;
    public final ViewModelLazy mainViewModel;
    public final Lazy helper;
    public final PageChangeCallback pageChangeCallback;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(ProfileSetupFragment.class, "binding",
                "getBinding()Lnu/veldezo/event_core/databinding/FragmentProfileSetupBinding;", 0);
        properties[0] = reference;
        delegatedProperties = properties;
    }

    public ProfileSetupFragment() {
        NavBackStackEntryProvider entryProvider = new NavBackStackEntryProvider(this, R.id.profileSetup, 2);
        // One lazy is shared by the store, extras and factory providers, so all three resolve the
        // same back stack entry. Resolution waits until the view model is first read, because the
        // constructor runs before the fragment is attached.
        Lazy entryLazy = LazyKt.lazy(entryProvider);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(entryLazy, 10);
        this.viewModel = FragmentUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileSetupViewModel.class), storeProvider, new ViewModelStoreProvider(entryLazy, 11), new ViewModelFactoryHolder(this, entryLazy, 8));
        this.mainViewModel = FragmentUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new LazyFragmentProvider(5, this), new ActivityExtrasProducer(this, 14), new LazyFragmentProvider(6, this));
        this.helper = AppGlobals.createLazy(this);
        this.pageChangeCallback = new PageChangeCallback(5, this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                // Registered with this fragment as lifecycle owner, so the dispatcher enables the
                // callback only while the fragment is started and drops it when the fragment is
                // destroyed.
                onBackPressedDispatcher.addCallback(this, new ProfileSetupBackCallback(true));
            }
        }

        // Reacts to a result posted under the "request_pincode_set" key by another fragment.
        FragmentResults.listenForFragmentResult(this, "request_pincode_set", new FragmentResultListener(4, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppGlobals.checkNotNullParameter("view", view);
        FragmentProfileSetupBinding binding = this.getBinding();
        // Disabling user input blocks swipes, so a step can only be left through the buttons or a
        // change of step.
        binding.viewPager.setUserInputEnabled(false);
        ViewPager2 viewPager = binding.viewPager;
        // Keeps up to three pages on each side of the current one alive, so neighbouring steps are
        // not rebuilt as the user moves between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.registerOnPageChangeCallback(this.pageChangeCallback);
        int accentColor = AppConfig.getAccentColor();
        PageIndicatorView pageIndicator = binding.pageIndicator;
        pageIndicator.setSelectedColor(accentColor);
        Context context = this.requireContext();
        pageIndicator.setUnselectedColor(ContextCompat.getColor(context, R.color.color_on_background_40));
        this.getBinding().backButton.setOnClickListener(new ProfileSetupClickListener(this, 0));
        this.getBinding().nextButton.setOnClickListener(new ProfileSetupClickListener(this, 1));
        MainViewModel vm = (MainViewModel) this.mainViewModel.getValue();
        // Observers are bound to the view lifecycle owner rather than the fragment. When the view
        // is destroyed and recreated, the old observers are removed instead of stacking up.
        AppUtils.observeLiveDataNonNull(vm.getProfile(), this.getViewLifecycleOwner(), new ScreenUpdateCallback(7, this));
        // The step, finish and error observers all wrap a ProfileSetupFragmentCallback in a
        // FunctionObserver. The callbacks differ only by their index: 0, 1 and 2.
        this.getViewModel().step.observe(this.getViewLifecycleOwner(), new FunctionObserver(10, new ProfileSetupFragmentCallback(this, 0)));
        this.getViewModel().finishEvent.observe(this.getViewLifecycleOwner(), new FunctionObserver(10, new ProfileSetupFragmentCallback(this, 1)));
        this.getViewModel().errorEvent.observe(this.getViewLifecycleOwner(), new FunctionObserver(10, new ProfileSetupFragmentCallback(this, 2)));
    }

    public final FragmentProfileSetupBinding getBinding() {
        return (FragmentProfileSetupBinding) this.binding.getValue(this, ProfileSetupFragment.delegatedProperties[0]);
    }

    public final ProfileSetupViewModel getViewModel() {
        return (ProfileSetupViewModel) this.viewModel.getValue();
    }
}
