/*
 * Shows the start-number step: a text input, back and next buttons, and views driven by a
 * ProfileStartNumberViewModel from the start_number feature package, used here as this fragment's
 * own scoped view model. Each text change goes to a StartNumberHandler. The fragment observes four
 * LiveData streams (profile state, loading, start-number state and input visibility) plus a
 * refresh event, and each is routed to a handler picked by index. A ProfileSetupViewModel comes
 * from the profileSetup navigation graph, and a shake animation is loaded into a field when the
 * view is created.
 */
package nu.veldezo.event_core.feature.profile.setup;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatEditText;
import observers.ScreenUpdateCallback;

import util.EditTextUtils;

import common.AppGlobals;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import androidx.fragment.app.FragmentViewModelLazyKt;

import gd.ViewBindingDelegate;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.util.AppUtils;

import ext.Extensions;

import config.AppConfig;

import kotlin.LazyKt;

import app.participants.jobs.FragmentStoreOwnerProvider;
import observers.ObserverAdapter;

import kotlin.LazyThreadSafetyMode;

import kotlin.reflect.KProperty;

import nk.NavGraphProvider;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;

import pk.LazyOwnerFactoryProvider;

import kotlin.Lazy;

import sk.LazyOwnerExtrasProvider;

import ti.FragmentProfileSetupStartNumberBinding;

import app.profile.LazyFragmentProvider;

import profile.setup.image.ProfileSetupStartNumberCompanion;
import profile.setup.image.StartNumberBindingFactory;
import profile.setup.image.StartNumberClickListener;
import profile.setup.image.StartNumberHandler;
import profile.setup.image.StartNumberStoreSupplier;

import fragments.ViewLifecycleOwner;

public final class ProfileSetupStartNumberFragment extends Hilt_ProfileSetupStartNumberFragment {
    public static final KProperty[] delegatedProperties;
    public static final ProfileSetupStartNumberCompanion companion;
    /**
     * Null until the first onViewCreated, which loads it from R.anim.shake.
     */
    public Animation shakeAnimation;
    public final ViewBindingDelegate bindingDelegate = AppUtils.createFragmentLifecycleDefault(this, StartNumberBindingFactory.INSTANCE);
    public final Lazy viewModel;
    public final Lazy sharedViewModel;
    public final Lazy isLastStep;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl binding = new MutablePropertyReference1Impl(ProfileSetupStartNumberFragment.class, "binding",
                "getBinding()Lnu/veldezo/event_core/databinding/FragmentProfileSetupStartNumberBinding;", 0);
        properties[0] = binding;
        delegatedProperties = properties;
        companion = new ProfileSetupStartNumberCompanion();
    }

    public ProfileSetupStartNumberFragment() {
        super();
        final LazyFragmentProvider fragmentProvider = new LazyFragmentProvider(14, this);
        final Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentStoreOwnerProvider(fragmentProvider, 16));
        // The fragment-scoped view model is a ProfileStartNumberViewModel, not a setup-specific
        // class; its store comes through StartNumberStoreSupplier.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileStartNumberViewModel.class), new StartNumberStoreSupplier(lazy, 2), new LazyOwnerExtrasProvider(lazy, 12), new LazyOwnerFactoryProvider(this, lazy, 22));
        final NavGraphProvider navGraph = new NavGraphProvider(this, R.id.profileSetup, 9);
        final Lazy navGraphViewModel = LazyKt.lazy(navGraph);
        final StartNumberStoreSupplier storeSupplier = new StartNumberStoreSupplier(navGraphViewModel, 0);
        // The shared ProfileSetupViewModel takes its store and extras from the profileSetup graph
        // entry through StartNumberStoreSupplier with indexes 0 and 1.
        this.sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileSetupViewModel.class), storeSupplier, new StartNumberStoreSupplier(navGraphViewModel, 1), new LazyOwnerFactoryProvider(this, navGraphViewModel, 21));
        final c.IsLastStepFunction isLastStepFunction = new c.IsLastStepFunction(27, this);
        this.isLastStep = LazyKt.lazy(isLastStepFunction);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppGlobals.checkNotNullParameter("view", view);
        // Reloaded on each view creation from the current context.
        this.shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake);
        AppCompatEditText startNumberInput = (AppCompatEditText) getBinding().startNumberLayout.input;
        AppGlobals.checkNotNullExpressionValue("startNumberInput", startNumberInput);
        // Text changes in the input go to StartNumberHandler with index 4, while the handlers for
        // observed LiveData use 0 to 3.
        EditTextUtils.onTextChanged(startNumberInput, new StartNumberHandler(this, 4));
        // Back and next both use StartNumberClickListener, told apart by indexes 0 and 1.
        getBinding().backButton.setOnClickListener(new StartNumberClickListener(this, 0));
        EventButton nextButton = getBinding().nextButton;
        nextButton.setTextColor(AppConfig.getPrimaryColor());
        nextButton.setOnClickListener(new StartNumberClickListener(this, 1));
        // refresh is observed through Extensions.observeEvent rather than a plain observe, tied to
        // the view lifecycle.
        Extensions.observeEvent(getViewModel().refresh, getViewLifecycleOwner(), new ScreenUpdateCallback(8, this));
        ProfileStartNumberViewModel startNumberViewModel = getViewModel();
        ViewLifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        StartNumberHandler startNumberHandler = new StartNumberHandler(this, 0);
        // profileState and isLoading go to handlers 0 and 1 through ObserverAdapter, bound to the
        // same view lifecycle owner.
        startNumberViewModel.profileState.observe(viewLifecycleOwner, new ObserverAdapter(15, startNumberHandler));
        StartNumberHandler loadingHandler = new StartNumberHandler(this, 1);
        startNumberViewModel.isLoading.observe(viewLifecycleOwner, new ObserverAdapter(15, loadingHandler));
        // startNumberState and showInput go to handlers 2 and 3; each new view registers fresh
        // observers, and the old ones end with the previous view lifecycle.
        getViewModel().startNumberState.observe(getViewLifecycleOwner(), new ObserverAdapter(15, new StartNumberHandler(this, 2)));
        getViewModel().showInput.observe(getViewLifecycleOwner(), new ObserverAdapter(15, new StartNumberHandler(this, 3)));
    }

    /**
     * Reads the binding through the delegate, using the stored property reference.
     */
    public final FragmentProfileSetupStartNumberBinding getBinding() {
        KProperty property = delegatedProperties[0];
        return (FragmentProfileSetupStartNumberBinding) this.bindingDelegate.getValue(this, property);
    }

    /**
     * Casts the lazily created fragment-scoped view model; the first call creates it.
     */
    public final ProfileStartNumberViewModel getViewModel() {
        return (ProfileStartNumberViewModel) this.viewModel.getValue();
    }
}
