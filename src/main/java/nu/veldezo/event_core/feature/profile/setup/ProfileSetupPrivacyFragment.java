/*
 * Shows the privacy step of profile setup with a skip button and a continue button, both handled
 * by PrivacyClickListener with different index arguments. Like the other setup steps, it wires a
 * fragment-scoped ProfileSetupPrivacyViewModel, a ProfileSetupViewModel resolved through the
 * profileSetup navigation graph, and a last-step flag. All three are Lazy and are created on first
 * getValue rather than in the constructor. onViewCreated only wires listeners and applies the
 * configured primary color to the continue button.
 */
package nu.veldezo.event_core.feature.profile.setup;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import kotlin.Lazy;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import common.AppGlobals;

import androidx.fragment.app.FragmentViewModelLazyKt;

import gd.ViewBindingDelegate;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.util.AppUtils;

import config.AppConfig;

import kotlin.LazyKt;

import app.participants.jobs.FragmentStoreOwnerProvider;

import kotlin.LazyThreadSafetyMode;

import kotlin.reflect.KProperty;

import nk.LazyStoreSupplier;
import nk.NavGraphProvider;

import nu.veldezo.event_core.components.EventButton;

import pk.LazyOwnerFactoryProvider;

import sk.LazyOwnerExtrasProvider;

import ti.FragmentProfileSetupPrivacyBinding;

import app.profile.LazyFragmentProvider;

import profile.setup.image.PrivacyBindingFactory;
import profile.setup.image.PrivacyClickListener;
import profile.setup.image.ProfileSetupPrivacyCompanion;

public final class ProfileSetupPrivacyFragment extends Hilt_ProfileSetupPrivacyFragment {
    /**
     * Holds one reference to the binding property, filled in the static block, which onViewCreated
     * passes to the binding delegate.
     */
    public static final KProperty[] delegatedProperties;
    public static final ProfileSetupPrivacyCompanion companion;
    /**
     * Binding delegate for the privacy layout; onViewCreated reads it directly through the stored
     * property reference, as this class has no getter.
     */
    public final ViewBindingDelegate bindingDelegate = AppUtils.createFragmentLifecycleDefault(this, PrivacyBindingFactory.INSTANCE);
    public final Lazy viewModel;
    public final Lazy sharedViewModel;
    public final Lazy isLastStep;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl binding = new MutablePropertyReference1Impl(ProfileSetupPrivacyFragment.class, "binding",
                "getBinding()Lnu/veldezo/event_core/databinding/FragmentProfileSetupPrivacyBinding;", 0);
        properties[0] = binding;
        delegatedProperties = properties;
        companion = new ProfileSetupPrivacyCompanion();
    }

    public ProfileSetupPrivacyFragment() {
        super();
        final LazyFragmentProvider fragmentProvider = new LazyFragmentProvider(10, this);
        // NONE skips Kotlin's lazy locking, so the first access to this owner must come from one
        // thread.
        final Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentStoreOwnerProvider(fragmentProvider, 13));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileSetupPrivacyViewModel.class), new LazyStoreSupplier(lazy, 25), new LazyOwnerExtrasProvider(lazy, 9), new LazyOwnerFactoryProvider(this, lazy, 17));
        final NavGraphProvider navGraph = new NavGraphProvider(this, R.id.profileSetup, 7);
        final Lazy navGraphViewModel = LazyKt.lazy(navGraph);
        final LazyStoreSupplier storeSupplier = new LazyStoreSupplier(navGraphViewModel, 23);
        // Shared ProfileSetupViewModel, resolved through the profileSetup graph entry, with store,
        // extras and factory all taken from that one lazy.
        this.sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileSetupViewModel.class), storeSupplier, new LazyStoreSupplier(navGraphViewModel, 24), new LazyOwnerFactoryProvider(this, navGraphViewModel, 16));
        c.IsLastStepFunction isLastStepFunction = new c.IsLastStepFunction(25, this);
        // Last-step flag, computed on its first getValue.
        this.isLastStep = LazyKt.lazy(isLastStepFunction);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppGlobals.checkNotNullParameter("view", view);
        KProperty property = delegatedProperties[0];
        FragmentProfileSetupPrivacyBinding binding = (FragmentProfileSetupPrivacyBinding) this.bindingDelegate.getValue(this, property);
        // Skip and continue share PrivacyClickListener and are told apart only by the second
        // argument: 0 for skip and 1 for continue.
        binding.skipButton.setOnClickListener(new PrivacyClickListener(this, 0));
        int primaryColor = AppConfig.getPrimaryColor();
        EventButton continueButton = binding.continueButton;
        continueButton.setTextColor(primaryColor);
        // The icon tint is a single-color ColorStateList, so the icon keeps the primary color in
        // every state and matches the text color set above.
        ColorStateList primaryTint = ColorStateList.valueOf(AppConfig.getPrimaryColor());
        AppGlobals.checkNotNullExpressionValue("valueOf(...)", primaryTint);
        continueButton.setIconTint(primaryTint);
        continueButton.setOnClickListener(new PrivacyClickListener(this, 1));
    }
}
